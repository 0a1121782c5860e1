/*
 * Shows a menu of contract kinds for one car and opens ContractTranstionAty for the chosen kind.
 * onCreate reads the car id, sale type and car name from the launching intent into fields. Each
 * row's click handler then builds a new intent that forwards those three values along with a fixed
 * string code for that row, so onCreate must run before any click. The cancel button and the
 * finish text both just close the screen.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.R;

public class ContracManagelAty extends Activity {

    /**
     * Holds the launching intent during onCreate, then each click handler overwrites it with the
     * outgoing intent; nothing reads it after startActivity.
     */
    private Intent intent;
    private String id;
    private int sellType;
    private String carName;

    /**
     * Row codes sent under the contract-type extra key; the get-back, money and quality rows pass
     * the literals "5", "7" and "6" instead of fields.
     */
    private String SjType;
    private String JcType;
    private String JyType;
    private String JsType;
    private String newCarType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_already_gl_aty);
        // Routes clicks to the @OnClick methods below; it must follow setContentView so the bound
        // views already exist.
        ButterKnife.bind(this);
        intent = getIntent();
        id = intent.getStringExtra("constrac_car_id");
        // Falls back to 0 when the extra is absent; id and carName become null in that case and
        // are forwarded unchanged.
        sellType = intent.getIntExtra("sell_type", 0);
        carName = intent.getStringExtra("sellName");

        // Assigned here rather than at declaration, so these codes are only set once onCreate has
        // run.
        SjType = "1";
        JcType = "2";
        JyType = "3";
        JsType = "4";
        newCarType = "10";

        // Because this runs after ButterKnife.bind, setOnClickListener replaces the listener bound
        // to cancleClick, so a tap on this button calls finish from here instead.
        btn = (Button) findViewById(R.id.contract_already_cancel_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick(R.id.contract_already_transation_layout)
    public void transtionClick() {
        // Every handler follows this pattern: a fresh explicit intent carrying the same id, sell
        // type and name under the same keys, and only the type code differs, here JyType, "3".
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", JyType);
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.contract_try_drive_agreement_layout)
    public void tryDriveClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", SjType);
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.contract_give_car_layout)
    public void giveCar() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", JcType);
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.contract_sale_layout)
    public void saleClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", JsType);
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.constract_get_back_layout)
    public void getClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        // A literal code rather than a field; the receiving screen reads it under the same extra
        // key either way.
        intent.putExtra("tranastion_constrac_type_intent", "5");
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.constract_money_layout)
    public void moneyClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", "7");
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.constract_quality_layout)
    public void qualityClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", "6");
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    @OnClick(R.id.constract_new_car_layout)
    public void newCarClick() {
        intent = new Intent(this, ContractTranstionAty.class);
        intent.putExtra("tranastion_manage_Id_intent", id);
        intent.putExtra("tranastion_constrac_type_intent", newCarType);
        intent.putExtra("sell_type", sellType);
        intent.putExtra("sellName", carName);
        startActivity(intent);
    }

    /**
     * Declared after the handlers but assigned in onCreate; it is used only to attach the direct
     * finish listener.
     */
    private Button btn;

    @OnClick(R.id.contract_already_cancel_btn)
    public void cancleClick() {
        finish();
    }

    /**
     * Same effect as the cancel button: closes this screen and returns to whatever started it.
     */
    @OnClick(R.id.contract_finish_tv)
    public void finishclick() {
        finish();
    }
}
