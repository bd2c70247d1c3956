/*
 * Hosts the invoice history screen: a toolbar with a back arrow above one ComprasFragment placed
 * in compras_fragment_root. Other screens open it through startComprasActivity. When the activity
 * is recreated, the fragment manager hands back the earlier fragment by its tag, so no second copy
 * is added.
 */
package com.priridex.professional.human.translation.usergestion.profile.invoicehistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priridex.professional.human.translation.BaseActivity;
import com.priridex.professional.human.translation.R;

public class ComprasActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbarCompras) Toolbar toolbar;
    ComprasFragment comprasFragment;

    /**
     * Uses an explicit intent with no extras, so the screen needs no input from the caller.
     */
    public static void startComprasActivity(Activity caller){
        Intent intent = new Intent(caller, ComprasActivity.class);
        caller.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compras);

        // Binding must follow setContentView so the toolbar exists, and must precede initToolbar,
        // which uses the bound field.
        ButterKnife.bind(this);

        initToolbar();

        comprasFragment = (ComprasFragment) getSupportFragmentManager()
                .findFragmentByTag(ComprasFragment.TAG);


        // Only a first launch reaches this; after rotation the restored fragment is found by TAG
        // and reused.
        if (comprasFragment == null){
            comprasFragment = new ComprasFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.compras_fragment_root, comprasFragment, ComprasFragment.TAG)
                    .commit();
        }

    }

    private void initToolbar(){
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setTitle(R.string.invoice_history);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // The back arrow behaves like the system back key and closes this activity.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Every menu item click is reported as handled without doing anything.
        return true;
    }
}
