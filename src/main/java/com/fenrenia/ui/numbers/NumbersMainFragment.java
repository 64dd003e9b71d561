/*
 * Builds a three-tab screen of dedicated numbers. One NumbersFragment per type (SMS, MMS & SMS,
 * fax) goes into a ViewPager whose tabs mirror the pager, and each fragment gets its own
 * NumbersPresenter tied to the matching type and the repository. Switching pages hides the soft
 * keyboard, so input typed on one tab does not stay open over the next.
 */
package com.fenrenia.ui.numbers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;
import com.fenrenia.ui.history_and_reporting.ViewPagerAdapter;

public class NumbersMainFragment extends Fragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    public static NumbersMainFragment newInstance() {
        Bundle args = new Bundle();
        NumbersMainFragment fragment = new NumbersMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_numbers_main, container, false);
        ButterKnife.bind(this, view);


        // The three pages share one class; only the type given to each presenter below makes them
        // show different numbers.
        NumbersFragment sms = NumbersFragment.newInstance();
        NumbersFragment mms = NumbersFragment.newInstance();
        NumbersFragment fax = NumbersFragment.newInstance();

        // Uses the child fragment manager because the pages are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(sms, "SMS");
        adapter.addFragment(mms, "MMS & SMS");
        adapter.addFragment(fax, "Fax");

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after setAdapter so the tabs can be built from the adapter's three pages and
        // titles.
        tabLayout.setupWithViewPager(viewPager);


        // The presenters are not stored here: each constructor calls setPresenter on its fragment,
        // and that is what keeps them reachable.
        new NumbersPresenter(sms, Injection.provideRepository(getContext()), NumbersPresenter.SMS_TYPE);
        new NumbersPresenter(mms, Injection.provideRepository(getContext()), NumbersPresenter.MMS_TYPE);
        new NumbersPresenter(fax, Injection.provideRepository(getContext()), NumbersPresenter.FAX_TYPE);

        return view;
    }

    /**
     * Does nothing when no view in the activity holds focus, since there is then no window token
     * to close the keyboard from.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
