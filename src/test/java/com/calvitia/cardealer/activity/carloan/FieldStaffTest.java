/*
 * Drives the field-staff screens of financing against a per-test stub server. Sub-accounts of the
 * seed main account log in through staff, which opens the task list that the login starts. Tests
 * then open pending rows by clicking each row's button through kill, finish the task's screens and
 * check the task or car marked done in server.data(). Results that the app would return between
 * screens are passed by hand with receiveResult, because each screen is opened on its own. rows,
 * doneRows and shown find the lists inside the pager's nested fragments and lay them out, so row
 * views exist before they are clicked.
 */
package com.calvitia.cardealer.activity.carloan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.UploadImagesTest;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.fragment.carloan.AlreadyDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.HasDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 金融外勤：外勤人员经子账号登录进任务列表，按任务类型处理待办，办完的任务移到已办。 */
@RunWith(RobolectricTestRunner.class)
public class FieldStaffTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 任务列表：各角色只见自己的待办，“处理”按任务类型去各自界面或提示；退出登录回登录界面。 */
    @Test
    public void taskListRoutesEachTaskByKey() {
        // This sub-account sees five pending tasks, and the rows differ only in what their button
        // does.
        ShowTaskListActivity list = staff("13900000003");
        RecyclerView todo = rows(list, HasDoTaskFragment.class);
        // shown also lays the list out; without it the rows have no view holders and kill below
        // would find none.
        assertTrue(shown(todo, 5));
        assertTrue(Host.texts(list).contains("待重新处理"));
        assertTrue(Host.texts(list).contains("门头照片不清晰"));
        kill(todo, 0);
        Intent check = Host.awaitStarted(list, CheckCarInfoActivity.class);
        // The check screen's Intent carries the merchant account and the task id under the app's
        // own extra names, acountId included.
        assertEquals("13700000053", check.getStringExtra("acountId"));
        assertEquals("T5301", check.getStringExtra("taskId"));
        kill(todo, 2);
        // Row 2 opens the offline result screen with an IS_ROLLBACK extra, and row 3 only shows a
        // waiting toast.
        assertTrue(Host.awaitStarted(list, ApplyResultLineDownActivity.class).hasExtra("IS_ROLLBACK"));
        kill(todo, 3);
        assertEquals("请等待车商绑定银行卡", ShadowToast.getTextOfLatestToast());

        ShowTaskListActivity assessor = staff("13900000005");
        RecyclerView cars = rows(assessor, HasDoTaskFragment.class);
        assertTrue(shown(cars, 3));
        kill(cars, 0);
        Intent detail = Host.awaitStarted(assessor, TaskDetailListActivity.class);
        // A second sub-account sees three tasks, and its first row opens the car list with the
        // role id and task key as extras.
        assertEquals("ptclpgs", detail.getStringExtra("roleId"));
        assertEquals("evaluate_install_collateral", detail.getStringExtra("taskKey"));

        ShowTaskListActivity rater = staff("13900000004");
        RecyclerView audits = rows(rater, HasDoTaskFragment.class);
        assertTrue(shown(audits, 2));
        kill(audits, 0);
        // A third sub-account's first row opens nothing and only shows a toast.
        assertEquals("请等待总部终审", ShadowToast.getTextOfLatestToast());

        // The title's right button logs out: LoginAty is started, the stored token is emptied and
        // the list finishes.
        rater.titleRightRl1.performClick();
        assertEquals(LoginAty.class.getName(), shadowOf(rater).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getToken(RuntimeEnvironment.getApplication()));
        assertTrue(rater.isFinishing());
    }

    /** 信息核查（重新核查的任务带着上次的到场资料）：缺附件勾选时不交；换门头照片、勾选已留复印件后提交，任务移到已办，已办里看核查结果。 */
    @Test
    public void informationVerificationMovesTaskToDone() {
        ShowTaskListActivity list = staff("13900000003");
        RecyclerView todo = rows(list, HasDoTaskFragment.class);
        assertTrue(shown(todo, 5));
        // Row 1 is the re-verification task, so its check screen loads the name and company saved
        // by the earlier visit.
        kill(todo, 1);
        Intent checkIntent = Host.awaitStarted(list, CheckCarInfoActivity.class);
        Activity check = Host.open(checkIntent);
        assertTrue(Host.await(() -> "示例二号车行".equals(BankingTest.text(check, R.id.tv_company_name))));
        assertEquals("吴江", BankingTest.text(check, R.id.et_name1));
        check.findViewById(R.id.tv_commit).performClick();
        // Committing before the copy box is ticked on the attachment page is refused with this
        // toast.
        assertEquals("还未保留相关证件的纸质复印件，请在附件页勾选", ShadowToast.getTextOfLatestToast());

        // 到场证明：上次的位置和视频还在，门头照片换一张（上传界面以结果码 50 带回地址）
        check.findViewById(R.id.tv_to_prove).performClick();
        Intent proveIntent = Host.awaitStarted(check, ShowUploadFileActivity.class);
        Activity prove = Host.open(proveIntent);
        // The prove screen starts from the location saved on the earlier visit, not from a new
        // fix.
        assertEquals("北京市 北京市 通州区 示例路 54 号", BankingTest.text(prove, R.id.tv_show_location));
        prove.findViewById(R.id.tv_content1).performClick();
        Intent upload = Host.awaitStarted(prove, BankingUploadImagesActivity.class);
        ArrayList<String> door = new ArrayList<>();
        door.add("http://pic.carloan.example/13700000054/door-new.jpg");
        // FromPosition 0 sends the new URL to the door photo slot that was just clicked.
        shadowOf(prove).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", door).putExtra("FromPosition", 0));
        submit(check, proveIntent, prove);
        assertTrue(task("T5302").get("done").getAsBoolean());
        JsonObject merchant = DealerServer.find(server.data().getAsJsonArray("accounts"), "account", "13700000054").getAsJsonObject("finance");
        assertEquals(door.get(0), merchant.getAsJsonObject("merchantPicture").getAsJsonArray("doorPicUrls").get(0).getAsString());
        // Only the door photo changes; the parking number saved earlier stays "30" in the
        // merchant's application after the submit.
        assertEquals("30", merchant.getAsJsonObject("merchantApply").get("carPortNumber").getAsString());

        // 回到列表：待办少了这一条，已办里看它的核查结果
        shadowOf(list).receiveResult(checkIntent, Activity.RESULT_CANCELED, null);
        assertTrue(Host.await(() -> todo.getAdapter().getItemCount() == 5));
        RecyclerView done = doneRows(list);
        assertTrue(shown(done, 3));
        // The first done row opens the read-only check screen for the task just finished.
        kill(done, 0);
        Intent showIntent = Host.awaitStarted(list, CheckCarInfoShowActivity.class);
        assertEquals("T5302", showIntent.getStringExtra("taskId"));
        Activity show = Host.open(showIntent);
        assertTrue(Host.await(() -> "示例二号车行".equals(BankingTest.text(show, R.id.tv_company_name))));
        show.findViewById(R.id.tv_to_prove).performClick();
        Activity proveShown = Host.open(Host.awaitStarted(show, ShowUploadFileStaticActivity.class));
        // In the read-only prove screen the photo slot shows a view label instead of an upload
        // prompt.
        assertEquals("查看资料", BankingTest.text(proveShown, R.id.tv_content1));
    }

    /** 到场资料里没有视频：点视频一栏只提示没有上传视频。 */
    @Test
    public void proveWithoutVideoSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowUploadFileStaticActivity.class);
        // The static prove screen reads four list extras; all four are given empty, so the video
        // slot has nothing to show and only toasts.
        for (String key : new String[]{"mtzp", "bjqzp", "ztnzp", "video"}) intent.putStringArrayListExtra(key, new ArrayList<String>());
        Host.open(intent).findViewById(R.id.tv_record_video).performClick();
        assertEquals("该项没有上传视频", ShadowToast.getTextOfLatestToast());
    }

    /** 库存贷办理：两份合同已签、缺摄像头照片时不能提交；拍照上传后提交，任务移到已办，已办里看照片和合同。 */
    @Test
    public void cameraAndContractsMoveTaskToDone() throws java.io.IOException {
        ShowTaskListActivity list = staff("13900000003");
        RecyclerView todo = rows(list, HasDoTaskFragment.class);
        assertTrue(shown(todo, 5));
        kill(todo, 2);
        Intent auditIntent = Host.awaitStarted(list, ApplyResultLineDownActivity.class);
        Activity audit = Host.open(auditIntent);
        assertTrue(Host.await(() -> "示例外勤车行".equals(BankingTest.text(audit, R.id.tv_company_name))));
        assertEquals("《授权委托书》", BankingTest.text(audit, R.id.tv_contract_four));
        audit.findViewById(R.id.tv_commit).performClick();
        // Committing with the camera photo still missing is refused, even with both contracts
        // signed.
        assertEquals("请完成所有流程后再提交", ShadowToast.getTextOfLatestToast());
        audit.findViewById(R.id.ll_contract_three).performClick();
        // The third contract row opens the PDF viewer with the contract's URL under url_pdf.
        assertEquals("http://pic.carloan.example/contract/9531.pdf",
                Host.awaitStarted(audit, com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity.class).getStringExtra("url_pdf"));

        // The camera permission is granted first so that the camera button opens the upload
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        audit.findViewById(R.id.ll_go_to_update_camera).performClick();
        Intent uploadIntent = Host.awaitStarted(audit, BankingUploadImagesActivity.class);
        Activity upload = Host.open(uploadIntent);
        UploadImagesTest.pick(upload, UploadImagesTest.image("camera.jpg"));
        upload.findViewById(R.id.rl_upload).performClick();
        // Uploading asks for confirmation, and the ok button in the latest dialog lets the upload
        // screen finish.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(Host.await(upload::isFinishing));
        // The upload screen's own result code and Intent are passed on unchanged, so the audit
        // screen reads the photo as the app would deliver it.
        shadowOf(audit).receiveResult(uploadIntent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(Host.await(() -> "已上传摄像头照片".equals(BankingTest.text(audit, R.id.tv_camera_ok))));
        audit.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(audit::isFinishing));
        assertTrue(task("T5303").get("done").getAsBoolean());

        shadowOf(list).receiveResult(auditIntent, Activity.RESULT_CANCELED, null);
        assertTrue(Host.await(() -> todo.getAdapter().getItemCount() == 5));
        RecyclerView done = doneRows(list);
        // After the reload the done page holds three rows, and its first row opens the read-only
        // audit screen with the camera photo shown.
        assertTrue(shown(done, 3));
        kill(done, 0);
        Activity show = Host.open(Host.awaitStarted(list, ApplyResultLineDownShowActivity.class));
        assertTrue(Host.await(() -> "已上传摄像头照片".equals(BankingTest.text(show, R.id.tv_camera_ok))));
    }

    /** 按车的任务：评估员逐车评估（缺评估价不交；选齐各项、绑 OBD、传监管照片后提交），车移到已办，已办里看评估。 */
    @Test
    public void carEvaluationWithObdMovesCarToDone() {
        ShowTaskListActivity list = staff("13900000005");
        RecyclerView tasks = rows(list, HasDoTaskFragment.class);
        assertTrue(shown(tasks, 3));
        kill(tasks, 0);
        Intent detailIntent = Host.awaitStarted(list, TaskDetailListActivity.class);
        Activity detail = Host.open(detailIntent);
        RecyclerView cars = (RecyclerView) detail.findViewById(R.id.recycler_view_test_rv);
        // The car list of the first assessment task holds two cars; the first one carries the
        // indentId checked below.
        assertTrue(shown(cars, 2));
        kill(cars, 0);
        Intent evaluationIntent = Host.awaitStarted(detail, EvaluationActivity.class);
        assertEquals("I5801", evaluationIntent.getStringExtra("indentId"));
        Activity evaluation = Host.open(evaluationIntent);
        assertTrue(Host.await(() -> "已鉴定".equals(BankingTest.text(evaluation, R.id.tv_show_status))));
        assertEquals("示例外勤车行", BankingTest.text(evaluation, R.id.tv_merchant_name));
        evaluation.findViewById(R.id.rl_show_file).performClick();
        Activity capital = Host.open(Host.awaitStarted(evaluation, ShowCapitalDetailsIIActivity.class));
        assertTrue(Host.await(() -> "帕萨特 大众 2019款".equals(BankingTest.text(capital, R.id.already_productName_tv))));
        // shownDate formats the stub's first_up_time with the app's own formatter, so the expected
        // date always matches the screen's format.
        assertEquals(shownDate(task("T5308").getAsJsonArray("cars").get(0).getAsJsonObject()), BankingTest.text(capital, R.id.already_firstUpTime_tv));
        evaluation.findViewById(R.id.tv_commit).performClick();
        // Committing without an appraiser price is refused first; the OBD or RFID binding is
        // checked only once the fields are filled.
        assertEquals("请输入评估师评估价", ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) evaluation.findViewById(R.id.et_price)).setText("11.5");
        ((android.widget.EditText) evaluation.findViewById(R.id.et_displacement)).setText("2.0");
        ((android.widget.EditText) evaluation.findViewById(R.id.et_invoice)).setText("18.9");
        for (int tag : new int[]{R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6}) {
            // Each tag opens a picker dialog, and the first view labelled with pickerview_submit
            // confirms it; a dialog without that label makes get(0) throw.
            evaluation.findViewById(tag).performClick();
            ArrayList<View> ok = new ArrayList<>();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok,
                    evaluation.getString(R.string.pickerview_submit), View.FIND_VIEWS_WITH_TEXT);
            ok.get(0).performClick();
        }
        evaluation.findViewById(R.id.tv_commit).performClick();
        assertEquals("请绑定OBD或RFID", ShadowToast.getTextOfLatestToast());
        evaluation.findViewById(R.id.tv_obd).performClick();
        ((android.widget.EditText) evaluation.findViewById(R.id.et_sn_code)).setText("OBD58010001");
        evaluation.findViewById(R.id.tv_bind).performClick();
        // Binding disables the SN field once the stub accepts it, and the stub then holds a
        // binding on that car.
        assertTrue(Host.await(() -> !evaluation.findViewById(R.id.et_sn_code).isEnabled()));
        assertTrue(task("T5308").getAsJsonArray("cars").get(0).getAsJsonObject().has("binding"));
        int[] slots = {R.id.tv_content1, R.id.tv_content2, R.id.tv_content3};
        // The three photo slots are uploaded in order, and each result's FromPosition equals the
        // slot index, 0 to 2, so every URL fills the slot just clicked.
        for (int slot = 0; slot < 3; slot++) {
            evaluation.findViewById(slots[slot]).performClick();
            ArrayList<String> pic = new ArrayList<>();
            pic.add("http://pic.example/obd/" + slot + ".jpg");
            shadowOf(evaluation).receiveResult(Host.awaitStarted(evaluation, BankingUploadImagesActivity.class), 50,
                    new Intent().putStringArrayListExtra("GetImageList", pic).putExtra("FromPosition", slot));
        }
        evaluation.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(evaluation::isFinishing));
        JsonObject car = task("T5308").getAsJsonArray("cars").get(0).getAsJsonObject();
        assertTrue(car.get("done").getAsBoolean());
        // The stub stores the price as the string "11.5" under appraisersPrice in the car's
        // evaluation.
        assertEquals("11.5", car.getAsJsonObject("evaluation").get("appraisersPrice").getAsString());

        // 车辆列表刷新后只剩一辆；任务列表的已办里看这辆车的评估
        shadowOf(detail).receiveResult(evaluationIntent, 310, null);
        assertTrue(Host.await(() -> cars.getAdapter().getItemCount() == 2));
        shadowOf(list).receiveResult(detailIntent, Activity.RESULT_CANCELED, null);
        RecyclerView done = doneRows(list);
        // The done page holds one task, and its car list opens with two rows, the first leading to
        // the read-only evaluation.
        assertTrue(shown(done, 1));
        kill(done, 0);
        Activity doneCars = Host.open(Host.awaitStarted(list, TaskDetailListActivity.class));
        RecyclerView evaluated = (RecyclerView) doneCars.findViewById(R.id.recycler_view_test_rv);
        assertTrue(shown(evaluated, 2));
        kill(evaluated, 0);
        Activity show = Host.open(Host.awaitStarted(doneCars, EvaluationShowActivity.class));
        assertTrue(Host.await(() -> "11.5".equals(BankingTest.text(show, R.id.et_price))));
    }

    /** 签单车合同（合同已签才能提交）和拆除设备（SN 码须与绑定的一致），各自那辆车移到已办。 */
    @Test
    public void singleCarContractAndUnbindMoveCarsToDone() {
        ShowTaskListActivity list = staff("13900000005");
        RecyclerView tasks = rows(list, HasDoTaskFragment.class);
        assertTrue(shown(tasks, 3));
        kill(tasks, 1);
        Activity contractCars = Host.open(Host.awaitStarted(list, TaskDetailListActivity.class));
        RecyclerView cars = (RecyclerView) contractCars.findViewById(R.id.recycler_view_test_rv);
        // The contract task's car list holds a single car, and its Intent carries the merchant
        // account.
        assertTrue(shown(cars, 1));
        kill(cars, 0);
        Intent contractIntent = Host.awaitStarted(contractCars, AddSingleCarContractActivity.class);
        assertEquals("13700000053", contractIntent.getStringExtra("acountId"));
        Activity contract = Host.open(contractIntent);
        assertTrue(Host.await(() -> "删除".equals(BankingTest.text(contract, R.id.tv_contract_action2))));
        assertEquals("示例外勤车行", BankingTest.text(contract, R.id.tv1));
        ((android.widget.EditText) contract.findViewById(R.id.et_plate_number)).setText("京A5811");
        contract.findViewById(R.id.tv_commit).performClick();
        // A plate one character short is refused with this toast; one more character makes it
        // valid, and the stub saves it on the car.
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) contract.findViewById(R.id.et_plate_number)).setText("京A58111");
        contract.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(contract::isFinishing));
        JsonObject signed = task("T5309").getAsJsonArray("cars").get(0).getAsJsonObject();
        assertTrue(signed.get("done").getAsBoolean());
        assertEquals("京A58111", signed.get("plateNumber").getAsString());

        // The task list stays open under the contract screen, so row 2 is clicked on the same list
        // without reopening it.
        kill(tasks, 2);
        Activity dismantle = Host.open(Host.awaitStarted(list, TaskDetailListActivity.class));
        RecyclerView bound = (RecyclerView) dismantle.findViewById(R.id.recycler_view_test_rv);
        assertTrue(shown(bound, 1));
        kill(bound, 0);
        Activity unbind = Host.open(Host.awaitStarted(dismantle, UnbindDeviceActivity.class));
        // The unbind screen fills the SN code from the car's binding, and unbinding removes that
        // binding in the stub.
        assertTrue(Host.await(() -> "OBD58210001".equals(BankingTest.text(unbind, R.id.et_sn_code))));
        unbind.findViewById(R.id.tv_unbind).performClick();
        assertTrue(Host.await(unbind::isFinishing));
        JsonObject car = task("T5310").getAsJsonArray("cars").get(0).getAsJsonObject();
        assertTrue(car.get("done").getAsBoolean());
        assertTrue(!car.has("binding"));
    }

    /** 初审（列表界面由 Android 按任务列表给的参数启动）：已被别人签收的不能再签；签收后审批，金额为空不交，提交后车移到已办，已办里看审批结果。 */
    @Test
    public void firstTrialReviewMovesCarToDone() {
        // The sub-account login sets up the session, and the car list is then opened directly with
        // the extras the task list would pass.
        Host.awaitStarted(Host.sonLogin("668899", "13900000004"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CSRYHasDoTaskDetailListActivity.class)
                .putExtra("acountId", "13700000053").putExtra("roleId", "ptpzcsry").putExtra("status", "初审").putExtra("taskStatus", 0);
        Activity todo = Host.open(start);
        RecyclerView cars = (RecyclerView) todo.findViewById(R.id.recycler_view_test_rv);
        assertTrue(shown(cars, 2));
        assertEquals("签收", BankingTest.text(todo, R.id.tv_to_kill_task));
        // 别人刚签收了这一单：替身拒绝，留在列表
        JsonObject first = task("T5315").getAsJsonArray("cars").get(0).getAsJsonObject();
        // With the car already assigned to another sub-account, the stub refuses the sign, a toast
        // shows and nothing is started.
        first.addProperty("taskassigee", "13900000009");
        kill(cars, 0);
        assertTrue(Host.await(() -> "该任务已被签收".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shadowOf(todo).getNextStartedActivity() == null);
        // Once the assignment is removed, a second click signs the car, and the stub records this
        // sub-account as its assignee.
        first.remove("taskassigee");
        kill(cars, 0);
        Intent trialIntent = Host.awaitStarted(todo, BillsFirstTrialActivity.class);
        assertEquals("13900000004", task("T5315").getAsJsonArray("cars").get(0).getAsJsonObject().get("taskassigee").getAsString());
        Activity trial = Host.open(trialIntent);
        // Amounts are shown with a unit suffix, so the stub's values are compared with the unit
        // text on the screen.
        assertTrue(Host.await(() -> "11.2万".equals(BankingTest.text(trial, R.id.tv_pgj))));
        assertEquals("孙评估", BankingTest.text(trial, R.id.pgs_person_name));
        trial.findViewById(R.id.rl_show_company_info).performClick();
        Activity company = Host.open(Host.awaitStarted(trial, PendingCompanyDetailsActivity.class));
        assertTrue(Host.await(() -> "MA0053".equals(BankingTest.text(company, R.id.tv_zzjgdm))));
        trial.findViewById(R.id.rl_show_car_info).performClick();
        Activity car = Host.open(Host.awaitStarted(trial, ShowCapitalDetailsIIIActivity.class));
        assertTrue(Host.await(() -> "12.0万元".equals(BankingTest.text(car, R.id.tv_system_price))));
        assertEquals(shownDate(first), BankingTest.text(car, R.id.already_firstUpTime_tv));
        trial.findViewById(R.id.tv_commit).performClick();
        // An empty approval amount is refused on the screen before any request is sent.
        assertEquals("审批金额不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) trial.findViewById(R.id.et_price)).setText("7.8");
        // 签收已被撤回：替身拒绝，提示它的话，留在审批界面
        first.remove("taskassigee");
        trial.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(() -> "请先签收该任务".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!trial.isFinishing() && shadowOf(trial).getResultCode() != 310);
        // With the assignee restored, the same submit goes through and the screen finishes.
        first.addProperty("taskassigee", "13900000004");
        trial.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(trial::isFinishing));
        JsonObject reviewed = task("T5315").getAsJsonArray("cars").get(0).getAsJsonObject();
        assertTrue(reviewed.get("done").getAsBoolean());
        assertEquals("7.8", reviewed.getAsJsonObject("review").get("approvalAmount").getAsString());

        // The done list is a copy of the start Intent aimed at the other class, with taskStatus
        // changed from 0 to 1.
        Activity done = Host.open(new Intent(start).setClass(RuntimeEnvironment.getApplication(), CSRYAlreadyDoTaskDetailListActivity.class).putExtra("taskStatus", 1));
        RecyclerView doneCars = (RecyclerView) done.findViewById(R.id.recycler_view_test_rv);
        assertTrue(shown(doneCars, 2));
        kill(doneCars, 0);
        Activity show = Host.open(Host.awaitStarted(done, BillsFirstTrialShowActivity.class));
        assertTrue(Host.await(() -> "7.8".equals(BankingTest.text(show, R.id.et_price))));
    }

    /** 用种子主账号下的外勤子账号登录，打开登录后进入的任务列表。 */
    public static ShowTaskListActivity staff(String subTel) {
        // Sub-accounts log in under the seed main account with its password, and the login must
        // start the task list.
        Intent next = Host.awaitStarted(Host.sonLogin("668899", subTel));
        assertEquals(ShowTaskListActivity.class.getName(), next.getComponent().getClassName());
        return (ShowTaskListActivity) Host.open(next);
    }

    /** 库存贷任务页里 cls 那一页（待办或已办）的列表。 */
    static RecyclerView rows(ShowTaskListActivity list, Class<? extends Fragment> cls) {
        // The lists sit two levels deep, in the child pages of OutLineCarLoanFragment; null is
        // returned when no page of class cls exists, and callers then fail on it.
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof OutLineCarLoanFragment) {
                for (Fragment f : page.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recycler_view_test_rv);
                }
            }
        }
        return null;
    }

    /** 切到已办页，返回它的列表（宿主不画帧：像绘制时那样推进分页的滚动，停下后该页才加载）。 */
    static RecyclerView doneRows(ShowTaskListActivity list) {
        // The done page is chosen through its radio button, but the pager only finishes scrolling
        // when computeScroll is called, since no frames are drawn.
        list.findViewById(R.id.rbt_loaning).performClick();
        View pager = list.findViewById(R.id.vp_show_schedule);
        RecyclerView done = rows(list, AlreadyDoTaskFragment.class);
        Host.await(() -> {
            pager.computeScroll();
            // Host.await's result is not checked here; callers check the rows through shown.
            return done.getAdapter().getItemCount() > 0;
        });
        return done;
    }

    /** 等列表取回 n 行，再按屏幕大小排布（分页里的列表在宿主里量不出高度）。 */
    public static boolean shown(RecyclerView rv, int n) {
        if (!Host.await(() -> rv.getAdapter().getItemCount() >= n)) return false;
        // Exact 480 by 4000 specs give the list a size it cannot measure inside the pager, so it
        // lays out child views for the fetched rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // n children after layout means n rows have view holders, which kill needs.
        return rv.getChildCount() >= n;
    }

    /** 点第 i 行的“处理”。 */
    public static void kill(RecyclerView rv, int i) {
        // Row i must be laid out, through shown, or findViewHolderForAdapterPosition returns null
        // and this throws.
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_to_kill_task).performClick();
    }

    /** 交回到场证明，附件页勾选已留复印件，再提交核查，等核查页关掉。 */
    private static void submit(Activity check, Intent proveIntent, Activity prove) {
        // The order matters: the prove result must reach the check screen before the attachment
        // page is opened, and the final commit needs both results.
        prove.findViewById(R.id.tv_commit).performClick();
        shadowOf(check).receiveResult(proveIntent, shadowOf(prove).getResultCode(), shadowOf(prove).getResultIntent());
        // After the prove result arrives, its button reads "查看", the sign that the check screen
        // took the data.
        assertEquals("查看", BankingTest.text(check, R.id.tv_to_prove));
        check.findViewById(R.id.tv_show_file).performClick();
        Intent filesIntent = Host.awaitStarted(check, ShowUploadImageActivity.class);
        Activity files = Host.open(filesIntent);
        ((android.widget.CheckBox) files.findViewById(R.id.cb_is_save_copy)).setChecked(true);
        files.findViewById(R.id.tv_commit).performClick();
        shadowOf(check).receiveResult(filesIntent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        check.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(check::isFinishing));
    }

    /** 车的上牌时间（毫秒）按 app 在别的页面格式化它的样子。 */
    private static String shownDate(JsonObject car) {
        // The same formatter the app uses keeps the expected date in step with what its screens
        // show.
        return com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher.getFormatDateByString(car.get("first_up_time").getAsString(), "yyyy-MM-dd");
    }

    JsonObject task(String id) {
        // Field tasks are stored in the stub under the seed phone, and they are looked up by
        // taskId.
        return DealerServer.find(server.data().getAsJsonObject("fieldTasks").getAsJsonArray(Host.TEL), "taskId", id);
    }

    /** 新的信息核查（没存过位置）：设备没有定位时到场证明页说定位失败；宿主给了定位，页面显示它的地址，交齐到场资料和附件后任务办完，地址存进车商的申请资料。 */
    @Test
    public void freshVerificationLocatesThenCompletes() {
        ShowTaskListActivity list = staff("13900000003");
        RecyclerView todo = rows(list, HasDoTaskFragment.class);
        assertTrue(shown(todo, 5));
        kill(todo, 0);
        // A controller is kept for this screen so that destroy can be called at the end, as the
        // last step notes.
        org.robolectric.android.controller.ActivityController<CheckCarInfoActivity> screen =
                org.robolectric.Robolectric.buildActivity(CheckCarInfoActivity.class, Host.awaitStarted(list, CheckCarInfoActivity.class)).setup();
        Activity check = screen.get();
        assertTrue(Host.await(() -> "示例外勤车行".equals(BankingTest.text(check, R.id.tv_company_name))));
        check.findViewById(R.id.tv_to_prove).performClick();
        Intent proveIntent = Host.awaitStarted(check, ShowUploadFileActivity.class);
        ShowUploadFileActivity prove = (ShowUploadFileActivity) Host.open(proveIntent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        prove.findViewById(R.id.tv_get_location).performClick();
        // Only the permission is granted at this point, so the first location click fails; giveFix
        // then supplies the fix and the geocoded address.
        assertTrue(Host.await(() -> "定位失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        giveFix(prove);
        prove.findViewById(R.id.tv_get_location).performClick();
        // The shown location must equal PLACE, built from the geocoded parts joined with spaces.
        assertTrue(Host.await(() -> PLACE.equals(BankingTest.text(prove, R.id.tv_show_location))));
        // The video slot is uploaded like the photos, and each result echoes the upload Intent's
        // FromPosition, with -1 when absent.
        for (int slot : new int[]{R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.tv_record_video}) {
            prove.findViewById(slot).performClick();
            Intent upload = Host.awaitStarted(prove, BankingUploadImagesActivity.class);
            ArrayList<String> file = new ArrayList<>();
            file.add("http://pic.carloan.example/13700000053/" + slot + ".jpg");
            shadowOf(prove).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", file).putExtra("FromPosition", upload.getIntExtra("FromPosition", -1)));
        }
        submit(check, proveIntent, prove);
        assertTrue(task("T5301").get("done").getAsBoolean());
        JsonObject apply = DealerServer.find(server.data().getAsJsonArray("accounts"), "account", "13700000053").getAsJsonObject("finance").getAsJsonObject("merchantApply");
        // Submitting stores the located address in the merchant's application under
        // detailed_address.
        assertEquals(PLACE, apply.get("detailed_address").getAsString());
        screen.destroy(); // 关掉的界面由 Android 销毁，它记下的“已勾选复印件”随之清掉
    }

    /** 定位页按百度定位的各项拼出的 GPS 定位地址。 */
    public static final String PLACE = "北京市 北京市 海淀区 中关村大街 27号";

    /** 宿主那一份：放行定位权限，给设备一个 GPS 定位，并让 screen（界面或 fragment）的定位客户端所用的地理编码器把它解成 PLACE 那个地址。 */
    public static void giveFix(Object screen) {
        // The fix and the geocoder are stubbed, so the result does not depend on a device
        // location; screen must hold a mLocationClient field, which must in turn hold mGeocoder,
        // or reflection throws.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // Any fix works, because the stubbed geocoder returns the one address below for every
        // location.
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        // The parts join with spaces into PLACE: admin area, locality, sub-locality, thoroughfare
        // and sub-thoroughfare, giving "北京市 北京市 海淀区 中关村大街 27号".
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("海淀区");
        address.setThoroughfare("中关村大街");
        address.setSubThoroughfare("27号");
        address.setAddressLine(0, "北京市海淀区中关村大街27号");
        Object client = org.robolectric.util.ReflectionHelpers.getField(screen, "mLocationClient");
        shadowOf((android.location.Geocoder) org.robolectric.util.ReflectionHelpers.getField(client, "mGeocoder"))
                .setFromLocation(java.util.Collections.singletonList(address));
    }
}
