/*
 * Shows the user's single credit card, or an empty-card layout, and opens the add-card screen
 * either blank or with the current card for editing. The presenter must be supplied through
 * setPresenter before the view is created, because onCreateView binds the layout and immediately
 * asks the presenter to load the card. Load results come back through showCreditCardInfo. When the
 * add-card screen returns RESULT_OK under the shared request code, the card is loaded again.
 */
package com.fenrenia.ui.credit_card.credit_card_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.model.CreditCard;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.credit_card.add_credit_card.AddCreditCardActivity;

public class CreditCardsFragment extends Fragment implements CreditCardsContract.View {
    /**
     * Request code used for both the add and the edit launches, so onActivityResult reloads after
     * either one succeeds.
     */
    private static final int UPDATE_CREDIT_CARD = 88;
    @BindView(R.id.no_card_layout)
    LinearLayout noCardLayout;
    @BindView(R.id.credit_card_layout)
    ConstraintLayout creditCardLayout;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_card_holder_name)
    TextView tvCardHolderName;
    @BindView(R.id.tv_card_expired)
    TextView tvCardExpired;

    private CreditCardsContract.Presenter presenter;
    private ProgressFragmentDialog pd;

    public static CreditCardsFragment newInstance() {
        Bundle args = new Bundle();
        CreditCardsFragment fragment = new CreditCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_cards, container, false);

        ButterKnife.bind(this, root);

        // Binding has to happen before this call, since the presenter's reply is shown through the
        // bound layouts.
        presenter.getCreditCardInfo();

        // Tapping the card asks the presenter for the card it last loaded, which comes back
        // through onCardClickUI.
        creditCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCardClick();
            }
        });

        return root;
    }

    @Override
    public void setPresenter(CreditCardsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        startActivityForResult(new Intent(getContext(), AddCreditCardActivity.class), UPDATE_CREDIT_CARD);
    }

    @Override
    public void showCreditCardInfo(CreditCard creditCard) {
        // A null card, as after a failed load or one that found no card, shows the empty layout
        // instead of the card details.
        if (creditCard == null) {
            noCardLayout.setVisibility(View.VISIBLE);
            creditCardLayout.setVisibility(View.GONE);
        } else {
            noCardLayout.setVisibility(View.GONE);
            creditCardLayout.setVisibility(View.VISIBLE);

            tvCardNumber.setText(creditCard.getNumber());
            tvCardHolderName.setText(creditCard.getName());
            // Expiry is shown as month and year joined by a slash, e.g. 12 and 27 give 12/27.
            tvCardExpired.setText(creditCard.getExpiryMonth() + "/" + creditCard.getExpiryYear());
        }
    }

    @Override
    public void showMessage(String message) {
        // The toast needs an attached activity; while the fragment is detached the message is
        // dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            // One dialog instance is created once and reused for later show requests; hiding it
            // does not clear the field.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "CREDIT_CARD_INFO_FRAGMENT");
        } else {
            if (pd != null) pd.dismiss();
        }
    }

    @Override
    public void onCardClickUI(CreditCard creditCard) {
        Intent intent = new Intent(getActivity(), AddCreditCardActivity.class);
        intent.putExtra("credit_card", creditCard);
        startActivityForResult(intent, UPDATE_CREDIT_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_CREDIT_CARD && resultCode == Activity.RESULT_OK) {
            // credit card updated or added, update credit card info now
            presenter.getCreditCardInfo();
        }
    }
}
