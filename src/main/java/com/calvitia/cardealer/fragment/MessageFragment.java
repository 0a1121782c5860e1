package com.calvitia.cardealer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.message.backlog.BackLogActivity;
import com.calvitia.cardealer.activity.message.carSourcePrice.CarSourcePriceMessageActivity;
import com.calvitia.cardealer.activity.message.company.CompanyMessageActivity;
import com.calvitia.cardealer.activity.message.conversation.ConversationActivity;
import com.calvitia.cardealer.activity.message.headline.HeadLineActivity;
import com.calvitia.cardealer.activity.message.newBacklog.BackLogNewActivity;
import com.calvitia.cardealer.activity.message.push.PushOtherMessageActivity;
import com.calvitia.cardealer.activity.message.sellCarInfo.SellCarActivity;
import com.calvitia.cardealer.activity.message.sellCarInfo.SellCarPriceActivity;
import com.calvitia.cardealer.activity.message.share.MessagShareActivity;
import com.calvitia.cardealer.activity.message.system.SystemsMessageActivity;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.db.CarSourcePriceModelDao;
import com.calvitia.cardealer.db.DaoSession;
import com.calvitia.cardealer.db.MessageCarMarcketModelDao;
import com.calvitia.cardealer.db.MessageSellCarModelDao;
import com.calvitia.cardealer.db.MessageSellCarPriceModelDao;
import com.calvitia.cardealer.db.MessageSystemModelDao;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

/**
 * 消息中心：各类消息入口，显示本地缓存中的未读条数
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_count_text)
    TextView message_count_text;
    @BindView(R.id.system_count_text)
    TextView system_count_text;
    @BindView(R.id.head_count_text)
    TextView head_count_text;
    @BindView(R.id.conversion_count_text)
    TextView conversion_count_text;
    @BindView(R.id.sell_car_text)
    TextView sellCarTv;
    @BindView(R.id.sell_car_price_text)
    TextView sellCarPriceTv;
    @BindView(R.id.message_backlog_message_tv)
    TextView backLogMessageTv;
    @BindView(R.id.message_car_report_price_tv)
    TextView carReportPriceTv;
    @BindView(R.id.message_company_tv)
    TextView messageCompanyTv;
    @BindView(R.id.daiban_layout)
    LinearLayout daibanLayout;

    @Override
    public int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        showUnread();
    }

    /**
     * 各消息列表页缓存到本地数据库的消息中，当前账号未读的条数
     */
    private void showUnread() {
        String tel = SharedPreferencesUtils.getTel(getActivity());
        DaoSession daoSession = MyApp.getInstances().getDaoSession();
        showCount(system_count_text, daoSession.getMessageSystemModelDao().queryBuilder()
                .where(MessageSystemModelDao.Properties.Tel.eq(tel), MessageSystemModelDao.Properties.IsRead.eq(false)).count());
        showCount(head_count_text, daoSession.getMessageCarMarcketModelDao().queryBuilder()
                .where(MessageCarMarcketModelDao.Properties.Tel.eq(tel), MessageCarMarcketModelDao.Properties.IsRead.eq(false)).count());
        showText(sellCarTv, daoSession.getMessageSellCarModelDao().queryBuilder()
                .where(MessageSellCarModelDao.Properties.PushTo.eq(tel), MessageSellCarModelDao.Properties.IsRead.eq(false)).count());
        showText(sellCarPriceTv, daoSession.getMessageSellCarPriceModelDao().queryBuilder()
                .where(MessageSellCarPriceModelDao.Properties.PushTo.eq(tel), MessageSellCarPriceModelDao.Properties.IsRead.eq(false)).count());
        showText(carReportPriceTv, daoSession.getCarSourcePriceModelDao().queryBuilder()
                .where(CarSourcePriceModelDao.Properties.Tel.eq(tel), CarSourcePriceModelDao.Properties.IsRead.eq(false)).count());
    }

    private void showCount(TextView textView, long count) {
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void showText(TextView textView, long count) {
        textView.setText(count > 0 ? getString(R.string.message_unread_count, count) : getString(R.string.message_no_new));
    }

    //每日分享
    @OnClick(R.id.message_day_message_layout)
    public void dayMessageClick() {
        startActivity(new Intent(getActivity(), MessagShareActivity.class));
    }

    //会话
    @OnClick(R.id.message_day_conversation_layout)
    public void messageConversation() {
        startActivity(new Intent(getActivity(), ConversationActivity.class));
    }

    //待办
    @OnClick(R.id.message_backlog_layout)
    public void messageBacklog() {
        startActivity(new Intent(getActivity(), BackLogNewActivity.class));
    }

    //其他推送
    @OnClick(R.id.message_other_layout)
    public void messageOther() {
        startActivity(new Intent(getActivity(), PushOtherMessageActivity.class));
    }

    //系统消息
    @OnClick(R.id.message_systems_layout)
    public void messageSystems() {
        startActivity(new Intent(getActivity(), SystemsMessageActivity.class));
    }

    //市场头条
    @OnClick(R.id.message_head_line_layout)
    public void messageHeadLines() {
        startActivity(new Intent(getActivity(), HeadLineActivity.class));
    }

    //卖车信息
    @OnClick(R.id.message_sell_car_layout)
    public void sellCarClick() {
        startActivity(new Intent(getActivity(), SellCarActivity.class));
    }

    //卖车报价
    @OnClick(R.id.message_sell_car_price_layout)
    public void sellCarPriceClick() {
        startActivity(new Intent(getActivity(), SellCarPriceActivity.class));
    }

    //公司提醒
    @OnClick(R.id.message_company_layout)
    public void companyClick() {
        startActivity(new Intent(getActivity(), CompanyMessageActivity.class));
    }

    //待办消息
    @OnClick(R.id.message_backlog_message_layout)
    public void backlogClick() {
        startActivity(new Intent(getActivity(), BackLogActivity.class));
    }

    //车源报价
    @OnClick(R.id.message_car_source_price_layout_show)
    public void sourcePriceClick() {
        startActivity(new Intent(getActivity(), CarSourcePriceMessageActivity.class));
    }
}
