/*
 * Shows the Buy page and, on a tap, runs the billing flow for the item id held in the pro_sku
 * string. A true result writes the premium file with the text 1, though only the file's existence
 * matters to ActivateKey. getPurchaseDetails makes the same write from an ownership check, without
 * any screen.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

/**
 * The Buy screen. Only a purchase that the billing service reports complete writes the premium
 * file that ActivateKey.checkPremiumFile reads.
 */
public class Billing extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showPage(this, "Buy Pro", getString(R.string.pro_info));
        final TextView text = findViewById(R.id.tText);
        TextView buy = findViewById(R.id.bAction);
        buy.setText("Buy");
        buy.setVisibility(View.VISIBLE);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flow's boolean result alone picks the branch. A false result leaves any
                // earlier premium file in place, since nothing here deletes it.
                if (BillingClient.launchBillingFlow(Billing.this, getString(R.string.pro_sku))) {
                    Utils.writeFile(Billing.this, ActivateKey.PREMIUM_FILE, "1");
                    text.setText("Thank you! Pro is now active.");
                } else {
                    text.setText("The purchase did not complete.");
                }
            }
        });
    }

    /** Writes the premium file when the billing service says Pro is owned. */
    public static void getPurchaseDetails(Context context) {
        if (BillingClient.isOwned(context.getString(R.string.pro_sku))) {
            Utils.writeFile(context, ActivateKey.PREMIUM_FILE, "1");
        }
    }
}
