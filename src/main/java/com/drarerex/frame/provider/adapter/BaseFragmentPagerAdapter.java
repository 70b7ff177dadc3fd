package com.drarerex.frame.provider.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments filled with addFragment. A page can be swapped with
 * replaceFragment; each fragment gets its own item id, so the pager does not reuse the old one.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

  protected final List<BaseFragment<?, ?>> fragmentList = new ArrayList<>();
  private final List<Long> fragmentIdList = new ArrayList<>();
  private long nextFragmentId = 0;

  public BaseFragmentPagerAdapter(@NonNull FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  public void addFragment(BaseFragment<?, ?> fragment) {
    fragmentList.add(fragment);
    fragmentIdList.add(nextFragmentId++);
    notifyDataSetChanged();
  }

  public void replaceFragment(BaseFragment<?, ?> fragment, int position) {
    fragmentList.set(position, fragment);
    fragmentIdList.set(position, nextFragmentId++);
    notifyDataSetChanged();
  }

  public BaseFragment<?, ?> getFragment(int position) {
    return fragmentList.get(position);
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return fragmentList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return fragmentIdList.get(position);
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // A fragment no longer in the list (replaced) is removed from the pager.
    int position = fragmentList.indexOf(object);
    return position == -1 ? POSITION_NONE : position;
  }

  @Override
  public int getCount() {
    return fragmentList.size();
  }
}
