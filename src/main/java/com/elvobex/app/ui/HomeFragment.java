/*
 * Supplies only its layout id, fragment_home; it has no behaviour of its own.
 */
package com.elvobex.app.ui;

import com.elvobex.app.R;

public class HomeFragment extends BaseFragment {
  @Override public int getLayoutId() {
    return R.layout.fragment_home;
  }
}
