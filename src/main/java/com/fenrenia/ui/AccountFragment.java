/*
 * Account screen whose rows open the sub-account, top-up, credit-card and billing screens, each
 * one only if the cached User's sub-account grants the needed permission. Each handler reads the
 * account from PreferenceUtil at click time, so a permission change stored there applies on the
 * next tap. A denied tap opens PermissionActivity with a "permission" extra naming the missing
 * right. The fragment also clears the options menu.
 */
package com.fenrenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.User;
import com.fenrenia.ui.billing.BillingActivity;
import com.fenrenia.ui.credit_card.credit_card_detail.CreditCardsActivity;
import com.fenrenia.ui.subaccounts.list.SubAccountsListActivity;
import com.fenrenia.ui.top_up_account.TopUpAccountActivity;

public class AccountFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView; clicks on this row go to onSubaccountsClick.
     */
    @BindView(R.id.rl_subaccounts)
    RelativeLayout rlSubaccounts;

    /**
     * Attaches an empty Bundle so that getArguments returns a Bundle rather than null.
     */
    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the layout's root gets its layout params.
        View view =  inflater.inflate(R.layout.fragment_account, container, false);
        // Must run after inflation, because it fills rlSubaccounts and hooks up all four click
        // handlers; without it no row responds to taps.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.rl_subaccounts)
    public void onSubaccountsClick(){
        // Access defaults to false, so a missing cached account, or an account without a
        // sub-account, counts as denied. For example, a null getSubAccount() leads to
        // PermissionActivity with the modify-users text.
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        boolean modifyUsersAccess = false;
        if(account!=null && account.getSubAccount()!=null){
            modifyUsersAccess = account.getSubAccount().getAccessUsersBool();
        }

        if (modifyUsersAccess){
            Intent intent = new Intent(getActivity(), SubAccountsListActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("permission", getString(R.string.modify_users_permission));
            startActivity(intent);
        }
    }

    /**
     * Gated on the billing permission; a denied user sees the billing permission text.
     */
    @OnClick(R.id.rl_top_up_account)
    public void onTopUpAccountClick(){
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        boolean billingAccess = false;
        if(account!=null && account.getSubAccount()!=null){
            billingAccess = account.getSubAccount().getAccessBillingBool();
        }
        if (billingAccess){
            Intent intent = new Intent(getActivity(), TopUpAccountActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("permission", getString(R.string.access_billing_permission));
            startActivity(intent);
        }

    }

    /**
     * Checks the same billing flag as top-up and billing, so that one permission unlocks all three
     * screens.
     */
    @OnClick(R.id.rl_credit_cards)
    public void onCreditCardsClick(){
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        boolean billingAccess = false;
        if(account!=null && account.getSubAccount()!=null){
            billingAccess = account.getSubAccount().getAccessBillingBool();
        }
        if (billingAccess){
            Intent intent = new Intent(getActivity(), CreditCardsActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("permission", getString(R.string.access_billing_permission));
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_billing_master)
    public void onBillingMaster(){
        User account = PreferenceUtil.getInstance(getActivity()).getAccount();
        boolean billingAccess = false;
        if(account!=null && account.getSubAccount()!=null){
            billingAccess = account.getSubAccount().getAccessBillingBool();
        }
        if (billingAccess){
            Intent intent = new Intent(getActivity(), BillingActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("permission", getString(R.string.access_billing_permission));
            startActivity(intent);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the system never calls onCreateOptionsMenu below for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before calling super removes items that the activity or other fragments already
        // put into the shared menu, so this screen shows none.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
