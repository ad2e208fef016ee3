/*
 * Collects a phone-card top-up: CardTypeLoadTask is started to fetch the card types, the spinner's
 * selection picks one through selectCardType, and the submit button starts CardChargeTask. The
 * tasks and the listener work on this screen through the static accessors, which keep the display
 * names, the card type records and the chosen value apart.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardChargeTask;
import unnamed.CardTypeLoadTask;
import unnamed.CardTypeSelectListener;
import unnamed.ReadConfig;

/**
 * Top-up with a phone card: the card types from the card service, the card's number and
 * password, then the card submitted.
 */
public class MobileCardChargeActivity extends Activity implements View.OnClickListener {
    private final List cardTypeNames = new ArrayList();
    /**
     * Starts as an empty list and is replaced whole by setCardTypes.
     */
    private List cardTypes = new ArrayList();
    private ArrayAdapter cardTypeAdapter;
    private Spinner cardTypeSpinner;
    private EditText cardNumberField;
    private EditText cardPasswordField;
    /**
     * Empty until a type is selected; it is read back through getCardType.
     */
    private String cardType = "";

    public static List getCardTypeNames(MobileCardChargeActivity activity) {
        return activity.cardTypeNames;
    }

    public static void setCardTypeAdapter(MobileCardChargeActivity activity, ArrayAdapter adapter) {
        activity.cardTypeAdapter = adapter;
    }

    public static ArrayAdapter getCardTypeAdapter(MobileCardChargeActivity activity) {
        return activity.cardTypeAdapter;
    }

    public static Spinner getCardTypeSpinner(MobileCardChargeActivity activity) {
        return activity.cardTypeSpinner;
    }

    public static void setCardTypes(MobileCardChargeActivity activity, List types) {
        activity.cardTypes = types;
    }

    public static void selectCardType(MobileCardChargeActivity activity, int position) {
        // The spinner position indexes cardTypes, so the chosen value matches the shown name only
        // when cardTypes and the spinner's items are in the same order.
        activity.cardType = ((ReadConfig) activity.cardTypes.get(position)).getValue();
    }

    public static String getCardType(MobileCardChargeActivity activity) {
        return activity.cardType;
    }

    public static EditText getCardNumberField(MobileCardChargeActivity activity) {
        return activity.cardNumberField;
    }

    public static EditText getCardPasswordField(MobileCardChargeActivity activity) {
        return activity.cardPasswordField;
    }

    @Override
    public void onClick(View v) {
        // Only the submit and cancel buttons use this listener, so any other id means cancel and
        // closes the screen.
        if (v.getId() == R.id.submit_btn) {
            new CardChargeTask(this, this).execute(new String[] { "" });
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_charge);
        cardTypeSpinner = (Spinner) findViewById(R.id.card_type);
        cardNumberField = (EditText) findViewById(R.id.card_number);
        cardPasswordField = (EditText) findViewById(R.id.card_password);
        cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectListener(this));
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        new CardTypeLoadTask(this, this).execute(new String[] { "" });
    }
}
