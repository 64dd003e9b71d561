/*
 * Provides the form for entering or editing a credit card: six text fields bound by ButterKnife, a
 * save action in the options menu and a CVC help dialog. When the view is created it starts the
 * presenter, which may prefill the form from an existing card. Saving reads every field as a
 * string and passes them to the presenter's save. The presenter then drives the progress dialog,
 * error toasts, the invalid-input dialog and onCardUpdated, which closes the activity with
 * RESULT_OK.
 */
package com.fenrenia.ui.credit_card.add_credit_card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.InputFilterMinMax;
import com.fenrenia.R;
import com.fenrenia.model.CreditCard;
import com.fenrenia.ui.ProgressFragmentDialog;

public class AddCreditCardFragment extends Fragment implements AddCreditCardContract.View {
    private AddCreditCardContract.Presenter presenter;


    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_expired_month)
    EditText etExpiredMonth;
    @BindView(R.id.et_expired_year)
    EditText etExpiredYear;
    @BindView(R.id.et_card_cvc)
    EditText etCardCvc;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_card_bank_name)
    EditText etCardBankName;
    private ProgressFragmentDialog pd;

    public static AddCreditCardFragment newInstance(){

        Bundle arguments = new Bundle();

        AddCreditCardFragment fragment = new AddCreditCardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_credit_card,container,false);
        ButterKnife.bind(this,view);
        // setFilters replaces any filters set in the layout, leaving InputFilterMinMax(1, 12) as
        // the month field's only filter.
        etExpiredMonth.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 12)});
        // Must run after ButterKnife.bind, because start may call showCreditCardInfo, which writes
        // into the bound fields. setPresenter must already have been called, or this throws
        // NullPointerException.
        presenter.start();

        return view;
    }

    @Override
    public void setPresenter(AddCreditCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the save item to be inflated and for onOptionsItemSelected to be delivered.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save){
            // Text is passed as typed, untrimmed, and the presenter decides whether it is valid.
            presenter.save(etCardNumber.getText().toString(),
                    etExpiredMonth.getText().toString(),
                    etExpiredYear.getText().toString(),
                    etCardCvc.getText().toString(),
                    etCardName.getText().toString(),
                    etCardBankName.getText().toString());
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }

    }


    @OnClick(R.id.iv_cvc_info)
    public void onCvcInfoClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cvc);
        builder.setMessage(R.string.cvc_info);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showProgress(boolean show) {
        if (show){
            if (pd == null){
                pd = ProgressFragmentDialog.newInstance();
            }
            // A single lazily created dialog is reused across requests under this fixed tag.
            pd.show(getActivity().getSupportFragmentManager(),"CREDIT_CARD_FRAGMENT");
        }else {
            if (pd!=null){
                pd.dismiss();
            }
        }

    }

    @Override
    public void showMessage(String message) {
        // Guards against a response arriving after the fragment has detached.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showCreditCardInfo(CreditCard creditCard) {
        // Retitles the action bar only when hosted by AddCreditCardActivity; other hosts keep
        // their title.
        if (getActivity() instanceof AddCreditCardActivity){
            ((AddCreditCardActivity)getActivity()).setActionBarTitle(getString(R.string.edit_credit_card));

        }
        // Only expiry month, expiry year and name are prefilled. Number, CVC and bank name stay
        // empty, and since save rejects any blank field, the user must type them again before
        // saving.
        etExpiredMonth.setText(creditCard.getExpiryMonth());
        etExpiredYear.setText(creditCard.getExpiryYear());
        etCardName.setText(creditCard.getName());

    }

    @Override
    public void showInvalidInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.invalid_input);
        builder.setMessage(R.string.please_fill_in_all_fields);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onCardUpdated() {
        if (getActivity() == null)
            return;
        // RESULT_OK tells the launching screen that the card changed.
        getActivity().setResult(Activity.RESULT_OK,new Intent());
        getActivity().finish();
    }
}
