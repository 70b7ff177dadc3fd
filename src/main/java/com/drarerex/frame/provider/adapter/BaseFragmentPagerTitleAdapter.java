/*
 * Keeps a list of titles alongside the base pager's fragment list and serves them as page titles.
 */
package com.drarerex.frame.provider.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager whose pages carry a title, for a TabLayout set up with the pager.
 */
public class BaseFragmentPagerTitleAdapter extends BaseFragmentPagerAdapter {

  private final List<String> titleList = new ArrayList<>();

  public BaseFragmentPagerTitleAdapter(@NonNull FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  public void addFragment(BaseFragment<?, ?> fragment, String title) {
    // The title is stored before the base addFragment runs, so it already exists when that call
    // notifies the pager of the new page.
    titleList.add(title);
    addFragment(fragment);
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // A position past the last stored title yields null instead of an index error; replaceFragment
    // leaves titleList alone, so a replaced page keeps its title.
    return position < titleList.size() ? titleList.get(position) : null;
  }
}
