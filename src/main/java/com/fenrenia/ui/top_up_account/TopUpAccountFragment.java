/*
 * Renders the top-up package list in a two-column grid and carries out the presenter's requests
 * for progress, messages and dialogs. When its view is created it builds an empty PackagesAdapter,
 * then starts the presenter and asks for packages, so the presenter must be set before then. A
 * purchase tap travels from the adapter through onPurchaseClick to the presenter as a package id.
 * It returns as onPurchaseClickUI and, once confirmed, goes back as purchasePackage. A successful
 * transaction is shown in a SuccessfulTransactionDialog.
 */
package com.fenrenia.ui.top_up_account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.Package;
import com.fenrenia.model.Transaction;
import com.fenrenia.model.User;
import com.fenrenia.ui.ProgressFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class TopUpAccountFragment extends Fragment implements
        TopUpAccountContract.View,
        PackagesAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_empty_list) TextView tvEmptyList;

    private TopUpAccountContract.Presenter presenter;
    private PackagesAdapter adapter;
    private ProgressFragmentDialog progressDialog;

    /**
     * The arguments bundle is empty; all data reaches the fragment through the presenter.
     */
    public static TopUpAccountFragment newInstance() {
        Bundle args = new Bundle();
        TopUpAccountFragment fragment = new TopUpAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(TopUpAccountContract.Presenter p) {
        this.presenter = p;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up_account, container, false);

        ButterKnife.bind(this, view);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(manager);
        // Starts with a list object of its own, which updateItems later refills in place.
        adapter = new PackagesAdapter(getActivity(), new ArrayList<Package>(), this);
        recyclerView.setAdapter(adapter);
        // Requires setPresenter to have run already; start is called before the first package
        // request.
        presenter.start();
        presenter.getPackages();

        return view;
    }

    @Override
    public void showPackages(List<Package> list) {
        // An empty list swaps the grid for the empty-state text, and the adapter is still updated
        // so old rows are cleared. A null list would throw here.
        if (list.size() == 0) {
            tvEmptyList.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        adapter.updateItems(list);
    }

    @Override
    public void showMessage(String message) {
        // A toast needs an attached activity, so messages arriving after detach are dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPackageType(String type) {
        // A type set before onCreateView has built the adapter is ignored.
        if (adapter == null) return;

        adapter.setType(type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            // One dialog instance is created once and reused for every show; hiding does nothing
            // if it was never created.
            if (progressDialog == null) {
                progressDialog = ProgressFragmentDialog.newInstance();
            }
            // Uses the activity's fragment manager, so the fragment must be attached when progress
            // is shown.
            progressDialog.show(getActivity().getSupportFragmentManager(), "TOP_UP_ACCOUNT_FRAGMENT_TAG");
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onTransactionSuccess(Transaction transaction) {
        SuccessfulTransactionDialog dialog = new SuccessfulTransactionDialog(getActivity());
        dialog.setData(transaction);
        dialog.show();
    }

    @Override
    public void onAccountUpdated(User user) {
        // Stores the updated account in preferences; nothing on this screen is redrawn from it.
        PreferenceUtil.getInstance(getActivity()).saveAccount(user);
    }

    @Override
    public void onPurchaseClickUI(final String packageId, boolean hasCreditCard) {
        // Without a card only a message is shown; with one, the purchase runs only after the user
        // confirms with Yes.
        if (!hasCreditCard) {
            showMessage(getString(R.string.purchase_no_credit_card));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.purchase_package);
            builder.setMessage(R.string.purchase_package_dialog_message);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    presenter.purchasePackage(packageId);
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void setCurrencyForList(String currency) {
        adapter.setCurrency(currency);
    }

    @Override
    public void showPurchaseButton(boolean hasCreditCard) {
        adapter.setHasCreditCard(hasCreditCard);
    }

    @Override
    public void onPurchaseClick(int position) {
        // Maps the tapped row position to its package id, which is all the presenter receives.
        presenter.onPurchaseClick(adapter.getItem(position).getPackageId());
    }

}
