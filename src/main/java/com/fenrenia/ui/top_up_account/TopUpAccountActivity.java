/*
 * Hosts the top-up screen. It adds a TopUpAccountFragment, builds a TopUpAccountPresenter around
 * that fragment and a repository, and drives the presenter from two pickers in its own layout. The
 * type picker maps the chosen row of R.array.package_types to a package type key. The country
 * picker maps a country name back to its code, updates the code and flag shown, and asks the
 * presenter for packages again. Both pickers start on the first entry of their list.
 */
package com.fenrenia.ui.top_up_account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Country;

import java.util.ArrayList;
import java.util.List;

public class TopUpAccountActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_country_icon) ImageView ivCountryIcon;
    @BindView(R.id.tv_country) TextView tvCountry;
    @BindView(R.id.tv_title) TextView tvTitle;

    private TopUpAccountPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the screen is opened with its presenter, after a recreation too.
        super.onCreate(null);
        setContentView(R.layout.activity_top_up_account);

        ButterKnife.bind(this);
        initActionBar();
        // commit only schedules the add, so the fragment's onCreateView, which starts the
        // presenter and requests packages, runs after the presenter below is built.
        TopUpAccountFragment fragment = TopUpAccountFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout, fragment);
        transaction.commit();
        // Must come before setCountryButton, which passes the first country code to this
        // presenter.
        presenter = new TopUpAccountPresenter(fragment, Injection.provideRepository(this));

        String packageType = getResources().getStringArray(R.array.package_types)[0];
        tvTitle.setText(packageType);
        setCountryButton();
        presenter.setPackageType(packageType);
        // The presenter receives the display name first and then the key "sms", the same key the
        // type picker sends for row 0.
        presenter.setPackageType("sms");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Preselects the first saved country. With no saved list it does nothing, and a non-null list
     * needs at least one entry because get(0) is read.
     */
    private void setCountryButton() {
        List<Country> countries = PreferenceUtil.getInstance(this).getCountries();
        if (countries == null) {
            return;
        }
        tvCountry.setText(countries.get(0).getCode());
        ivCountryIcon.setImageDrawable(Util.getFlagIconForCountry(this, countries.get(0).getCode()));
        presenter.setSelectedCountry(countries.get(0).getCode());
    }

    public void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The empty title leaves tvTitle in the layout as the only title text.
            actionBar.setTitle("");
        }
    }

    @OnClick(R.id.rl_select_type)
    public void onSelectTypeClick() {
        // Unlike the country picker, this sends the new key to the presenter without calling
        // getPackages here.
        final String[] packageTypes = getResources().getStringArray(R.array.package_types);
        ArrayAdapter adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                packageTypes
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvTitle.setText(packageTypes[i]);
                // Row indexes follow the order of R.array.package_types, so reordering that array
                // changes which key each row sends; an index above 6 updates the title only.
                switch (i) {
                    case 0: presenter.setPackageType("sms"); break;
                    case 1: presenter.setPackageType("voice_landline_package_type"); break;
                    case 2: presenter.setPackageType("voice_mobile_package_type"); break;
                    case 3: presenter.setPackageType("fax_package_type"); break;
                    case 4: presenter.setPackageType("email_package_type"); break;
                    case 5: presenter.setPackageType("post_letter_black"); break;
                    case 6: presenter.setPackageType("post_letter_colour"); break;
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.rl_select_country)
    public void onSelectCountryClick() {
        // Re-read on each tap, so the dialog lists the countries saved at that moment.
        final List<Country> countries = PreferenceUtil.getInstance(this).getCountries();
        if (countries == null) {
            return;
        }

        final List<String> countriesList = new ArrayList<>();
        for (Country country : countries) {
            // Rows show country names; the chosen name is turned back into a code below.
            countriesList.add(country.getValue());
        }

        ArrayAdapter adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                countriesList
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The code looked up for the tapped name sets the label, the flag and the
                // presenter's country before packages are fetched for it.
                String code = PreferenceUtil.getInstance(TopUpAccountActivity.this).getCountryByName(countriesList.get(i));
                tvCountry.setText(code);
                ivCountryIcon.setImageDrawable(Util.getFlagIconForCountry(TopUpAccountActivity.this, code));
                presenter.setSelectedCountry(code);
                // Refetches only after the presenter holds the new code.
                presenter.getPackages();
            }
        });
        builder.show();
    }

}
