/*
 * Hosts SendSmsFragment in the frameLayout container and creates its SendSmsPresenter from the
 * launching intent. When the extras hold a "selected_contacts" parcelable list, the presenter
 * starts with those contacts. Otherwise it receives the "list_id" string extra, which may be null.
 * The toolbar serves as the action bar, and its up button closes the activity.
 */
package com.fenrenia.ui.send_sms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.ContactListChip;

import java.util.ArrayList;

public class SendSmsActivity extends AppCompatActivity {

  private SendSmsFragment sendSmsFragment;
  private SendSmsPresenter sendSmsPresenter;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_sms);
    ButterKnife.bind(this);

    initActionBar();

    // A fragment the fragment manager restored after recreation is reused, so only a first launch
    // adds a new one.
    sendSmsFragment = (SendSmsFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    if (sendSmsFragment == null) {
      sendSmsFragment = SendSmsFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.frameLayout, sendSmsFragment);
      transaction.commit();
    }

    // Read before the branches because both fallback constructors below take it.
    String listId = getIntent().getStringExtra("list_id");

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      ArrayList<ContactListChip> selectedContacts = bundle.getParcelableArrayList("selected_contacts");
      if (selectedContacts != null) {
        // A new presenter is built on every onCreate, including when the fragment was reused.
        sendSmsPresenter = new SendSmsPresenter(sendSmsFragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this), selectedContacts);
      } else {
        sendSmsPresenter = new SendSmsPresenter(sendSmsFragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this), listId);
      }
    } else {
      sendSmsPresenter = new SendSmsPresenter(sendSmsFragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this), listId);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up button only finishes this activity rather than going to a set parent screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void initActionBar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.sms);
    }
  }
}
