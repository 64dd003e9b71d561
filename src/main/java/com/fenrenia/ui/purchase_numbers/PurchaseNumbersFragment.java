/*
 * Screen for finding and buying dedicated numbers. onCreateView binds the widgets, creates the
 * list adapter, wires scroll paging and the search triggers, then starts the presenter, which must
 * already be set through setPresenter. A search runs on the keyboard's search action, on a
 * search-type change when the field has text, and on every country selection. A buy tap opens a
 * confirmation dialog with the cached balance; confirming calls buyDedicatedNumber. Success
 * dismisses the dialog, drops the number from the list and posts a sticky NumberEvent; failure
 * dismisses it and shows an alert.
 */
package com.fenrenia.ui.purchase_numbers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.events.NumberEvent;
import com.fenrenia.model.AvailableDedicatedNumber;
import com.fenrenia.model.Currency;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class PurchaseNumbersFragment extends Fragment implements PurchaseNumbersContract.View,
        PurchaseNumbersAdapter.OnItemClickListener, ConfirmPurchaseNumberDialog.OnPurchaseClickListener {
    private static final String TAG = "PurchaseNumbersFragment";
    @BindView(R.id.tv_monthly)
    TextView tvMonthly;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.spinner_search_type)
    Spinner spinnerSearchType;
    @BindView(R.id.et_enter_number)
    EditText etEnterNumber;
    @BindView(R.id.spinner_countries)
    Spinner spinnerCountries;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerViewNumbers)
    RecyclerView recyclerViewNumbers;

    private PurchaseNumbersContract.Presenter presenter;
    private PurchaseNumbersAdapter adapter;

    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * loadMore is requested once the last visible row comes within this many rows of the end.
     */
    private int visibleThreshold = 7;
    private LinearLayoutManager linearLayoutManager;
    private ProgressFragmentDialog pd;
    private ConfirmPurchaseNumberDialog confirmPurchaseDialog;

    public PurchaseNumbersFragment() {
    }

    public static PurchaseNumbersFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseNumbersFragment fragment = new PurchaseNumbersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_numbers, container, false);
        ButterKnife.bind(this, view);

        setSpinnerSearchTypeItems();

        // The adapter keeps this fresh list and mutates it in place.
        adapter = new PurchaseNumbersAdapter(getActivity(), new ArrayList<AvailableDedicatedNumber>(), this);
        recyclerViewNumbers.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNumbers.setLayoutManager(linearLayoutManager);

        recyclerViewNumbers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: 30 rows (29 numbers plus the loading row) with row 23 last visible
                // gives 30 <= 30, so loadMore runs. It runs on every scroll event that meets the
                // condition, and nothing here filters repeats.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        etEnterNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The type is sent as the spinner position string, the same form the other
                    // search triggers use.
                    presenter.searchNumbers(etEnterNumber.getText().toString(), String.valueOf(spinnerSearchType.getSelectedItemPosition()));
                    return true;
                }
                return false;
            }
        });
        // Runs after every widget and listener is wired, so presenter callbacks can reach them;
        // the presenter must be set before this view is created.
        presenter.start();

        return view;
    }

    @Override
    public void onNumberFetchedFail(String errMsg) {
        showFetchedFailDialog(errMsg);
    }

    public void showFetchedFailDialog(String errMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.fetched_error);
        builder.setMessage(errMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void setSpinnerSearchTypeItems() {
        String[] items = getResources().getStringArray(R.array.search_number_type_items);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items);
        spinnerSearchType.setAdapter(adapter);
        spinnerSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type re-runs the search only when there is text to search for.
                if (!etEnterNumber.getText().toString().trim().isEmpty()){
                    presenter.searchNumbers(etEnterNumber.getText().toString(), String.valueOf(spinnerSearchType.getSelectedItemPosition()));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is attached first, so this default selection goes through it, and the
        // empty-field check turns any resulting callback into a no-op.
        spinnerSearchType.setSelection(1);

    }

    @Override
    public void setPresenter(PurchaseNumbersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPriceData(AvailableDedicatedNumber model, Currency currency) {
        // If either argument is null, the previous prices stay. Each price string is parsed as a
        // double before formatting.
        if (model != null && currency != null) {
            tvMonthly.setText(Util.toCurrency(Double.parseDouble(model.getPriceMonthly()), currency.getCurrencyPrefix_d()));
            tvSetup.setText(Util.toCurrency(Double.parseDouble(model.getPriceSetup()), currency.getCurrencyPrefix_d()));
            tvTotal.setText(Util.toCurrency(Double.parseDouble(model.getPriceTotal()), currency.getCurrencyPrefix_d()));
        }
    }

    @Override
    public void showCountriesList(List<String> countries) {
        // Each call builds a new adapter and replaces the listener, so the spinner always reflects
        // the latest list.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, countries);
        spinnerCountries.setAdapter(adapter);

        spinnerCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner also reports its initial selection after layout, so showing the list
                // triggers a search for the first country, even with an empty field.
                String selectedItem = adapter.getItem(position);
                presenter.setSelectedCountry(selectedItem);
                presenter.searchNumbers(etEnterNumber.getText().toString(), String.valueOf(spinnerSearchType.getSelectedItemPosition()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar(boolean show) {
        // The list and the progress bar swap visibility, so only one shows at a time.
        if (show) {
            recyclerViewNumbers.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            recyclerViewNumbers.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog instance is created lazily and reused for every later show.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "PURCHASE_NUMBER_TAG");
        } else {
            if (pd != null) pd.dismiss();
        }
    }

    @Override
    public void setListLoading(boolean status) {
        // This only sets the adapter's flag without notifying it, so the loading row changes on
        // its next bind.
        adapter.setLoading(status);
    }

    @Override
    public void showListNumbers(List<AvailableDedicatedNumber> models) {
        adapter.updateItems(models);
    }

    @Override
    public void addNumbers(List<AvailableDedicatedNumber> items) {
        adapter.addItems(items);
    }

    public void showPurchaseFailDialog(String errMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.purchase_error);
        builder.setMessage(errMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void accountUpdated(User data) {
        // The refreshed account is cached so the next buy confirmation shows the current balance.
        PreferenceUtil.getInstance(getActivity()).saveAccount(data);
    }

    @Override
    public void onNumberPurchaseFail(String errMsg) {
        if (confirmPurchaseDialog != null) confirmPurchaseDialog.dismiss();
        showPurchaseFailDialog(errMsg);
    }

    @Override
    public void onNumberPurchaseSuccess(String number, String type) {
        if (confirmPurchaseDialog != null) confirmPurchaseDialog.dismiss();
        // Removal is by number value, so the list updates even if rows have moved since the tap.
        adapter.removeNumber(number);

        Log.d(TAG, "onNumberPurchaseSuccess: ");
        // Sticky, so a subscriber that registers later still receives the latest purchase event.
        EventBus.getDefault().postSticky(new NumberEvent(true, type));

    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }


    @Override
    public void onBuyClick(int position) {
        // A new dialog is made on each tap; the field keeps the latest one so purchase callbacks
        // can dismiss it.
        confirmPurchaseDialog = new ConfirmPurchaseNumberDialog(getContext());
        // The balance is parsed from the cached account's string and formatted with its currency
        // prefix.
        String accoutBalance = Util.toCurrency(Double.parseDouble(PreferenceUtil.getInstance(getActivity()).getAccount().getBalance()),
                PreferenceUtil.getInstance(getActivity()).getAccount().getCurrency().getCurrencyPrefix_d());


        // The adapter position indexes the items list directly, and only number rows have a buy
        // button.
        AvailableDedicatedNumber number = adapter.getItem(position);

        confirmPurchaseDialog.setData(accoutBalance, number);

        confirmPurchaseDialog.setOnPurchaseClickListener(this);

        confirmPurchaseDialog.show();
    }

    @Override
    public void onPurchaseClick(String dedicatedNumber) {
        presenter.buyDedicatedNumber(dedicatedNumber);
    }
}
