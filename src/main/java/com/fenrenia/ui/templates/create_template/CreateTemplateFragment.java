/*
 * Shows editors for a template's name and body, a live character count and placeholder shortcuts,
 * and hands saving to the presenter. The presenter must be set through setPresenter before
 * onCreateView runs, because that method calls its start, which may fill the editors in edit mode.
 * The Save menu item sends both texts to saveTemplate. The presenter then toggles the progress
 * dialog and either shows an error toast or calls onTemplateSaved, which closes the host activity.
 */
package com.fenrenia.ui.templates.create_template;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Template;
import com.fenrenia.ui.ProgressFragmentDialog;

/**
 * View of the Create Template screen.
 */
public class CreateTemplateFragment extends Fragment
        implements CreateTemplateContract.View, TextWatcher {

    /**
     * These three views are assigned by ButterKnife.bind in onCreateView, so they are null before
     * that call.
     */
    @BindView(R.id.et_template_name)
    EditText etTemplateName;
    @BindView(R.id.et_template_body)
    EditText etTemplateBody;
    @BindView(R.id.tv_characters_count)
    TextView tvCharactersCount;
    private CreateTemplateContract.Presenter presenter;
    /**
     * Created on the first showProgress(true) and reused afterwards; null until then.
     */
    private ProgressFragmentDialog pd;

    /**
     * Creates the fragment with an empty arguments bundle; no values are passed in.
     */
    public static CreateTemplateFragment newInstance() {

        Bundle arguments = new Bundle();

        CreateTemplateFragment fragment = new CreateTemplateFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_create_template, container, false);
        ButterKnife.bind(this, view);

        // Shows a zero length and zero credits until the first edit, because the watcher fires
        // only when the body changes.
        tvCharactersCount.setText(getString(
                R.string.approx_characters,
                0, 0));

        // Registered before start() so that text put in by showTemplateData in edit mode also
        // updates the count.
        etTemplateBody.addTextChangedListener(this);
        presenter.start();
        
        return view;
    }

    @Override
    public void setPresenter(CreateTemplateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Returns quietly if the fragment is no longer attached, since the toast needs the
        // activity as its context.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTemplateData(Template template) {
        etTemplateName.setText(template.getTemplateName());
        etTemplateBody.setText(template.getBody());
    }

    @Override
    public void onTemplateSaved() {
        if (getActivity() == null)
            return;
        // An empty intent with RESULT_OK tells the calling activity that a template was created or
        // updated before this one finishes.
        getActivity().setResult(Activity.RESULT_OK, new Intent());
        getActivity().finish();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }
            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else if (pd != null){
            pd.dismiss();
        }
    }

    /**
     * Passes the raw, untrimmed texts; the presenter rejects empty or blank values.
     */
    private void save() {
        presenter.saveTemplate(etTemplateName.getText().toString(),
                etTemplateBody.getText().toString());
    }

    @OnClick(R.id.tv_first_name)
    public void onFirstNamePlaceholderClick() {
        // append always adds at the end of the body, wherever the cursor is.
        etTemplateBody.append(getString(R.string.first_name_placeholder));
    }

    @OnClick(R.id.tv_last_name)
    public void onLastNamePlaceholderClick() {
        etTemplateBody.append(getString(R.string.last_name_placeholder));
    }

    @OnClick(R.id.iv_placeholders_info)
    public void onPlaceholdersInfoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.placeholders_info);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.iv_choose_placeholder)
    public void onChoosePlaceholderClick() {
        showDialogToChoosePlaceholder();
    }

    public void showDialogToChoosePlaceholder() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The same array backs both the list shown and the text appended, so the click index
        // matches the list order.
        final String[] items = getActivity().getResources().getStringArray(R.array.placeholders_list);


        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fifth entry is the geolocation placeholder, which has its own text
                if (which == 4) {
                    etTemplateBody.append(getString(R.string.geolocation_placeholder));
                } else {
                    // Other entries are added wrapped in parentheses, e.g. an entry X becomes (X)
                    // at the end of the body.
                    etTemplateBody.append("(");
                    etTemplateBody.append(items[which]);
                    etTemplateBody.append(")");
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Shows the body's length plus a credit count that Util derives from that length and from
        // whether the text contains Unicode characters; runs on every change, including setText.
        tvCharactersCount.setText(getString(R.string.approx_characters,
                s.length(), Util.getCreditsCount(s.length(), Util.containsUnicode(s.toString()))));
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the Save item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the Save item; any other item goes to the default handling.
        if (item.getItemId() == R.id.item_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
