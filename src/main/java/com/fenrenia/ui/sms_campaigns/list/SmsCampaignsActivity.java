/*
 * Hosts the SMS campaign list screen by setting up the toolbar with an up button, adding the list
 * fragment once, and wiring a presenter between that fragment and the repository from Injection.
 * When the activity is recreated, the fragment manager returns the existing fragment by its tag,
 * so only a new presenter is attached to it.
 */
package com.fenrenia.ui.sms_campaigns.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;

public class SmsCampaignsActivity extends AppCompatActivity{

	ActionBar actionBar;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	private SmsCampaignsFragment smsCampaignsFragment;
	private SmsCampaignsPresenter smsCampaignsPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_campaign_list);
		ButterKnife.bind(this);
		initActionBar();
		// The tag looked up here must be the same string passed to openFragment below, or each
		// recreation would add another fragment to the frame.
		smsCampaignsFragment = (SmsCampaignsFragment) getSupportFragmentManager()
				.findFragmentByTag("ContactsListFragment");
		if (smsCampaignsFragment == null) {
			smsCampaignsFragment = SmsCampaignsFragment.newInstance();
			openFragment(smsCampaignsFragment,"ContactsListFragment", false);
		}
		// A presenter is created on every onCreate, even when the fragment was reused. Its
		// constructor calls setPresenter on the fragment, and the fragment's onCreateView needs
		// that before it calls getSmsCampaigns.
		smsCampaignsPresenter = new SmsCampaignsPresenter(smsCampaignsFragment,
				Injection.provideRepository(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow is treated as a back press. The first fragment is added
			// without a back stack entry, so with no later entries this leaves the screen.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void initActionBar() {
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);                   //Enable support action bar to display home button
			actionBar.setDisplayHomeAsUpEnabled(true);              //Show home button
			actionBar.setTitle(R.string.sms_campaigns);
		}
	}

	/**
	 * When addToBackStack is true, the fragmentTag doubles as the back stack entry name.
	 */
	public void openFragment(Fragment fragment, String fragmentTag, boolean addToBackStack){
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		if(addToBackStack) {
			ft.addToBackStack(fragmentTag);
		}
		ft.add(R.id.frameLayout, fragment, fragmentTag);
		ft.commit();
	}
}
