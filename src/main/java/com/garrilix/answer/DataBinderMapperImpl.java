/*
 * Turns a layout id and an inflated root view into the matching generated binding, and answers the
 * reverse lookups data binding needs. getDataBinder first maps the global layout id to a local
 * number, 1 or 2, through layoutIds. It then checks the root's tag before it constructs the
 * binding. getLayoutId and convertBrIdToString read two holder tables, which the JVM loads on
 * first use.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's data-binding layouts (dialog_game_task, fragment_user_wallet) to their
 * binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a global layout id to a local case number; any layout not put here reads back as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.dialog_game_task, 1);
    layoutIds.put(R.layout.fragment_user_wallet, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layout, so a layout from another module
    // skips the switch and gets null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag written into the layout at build time is the only way to identify the root, so an
      // untagged root cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, so a root carrying any other tag is rejected rather than
          // bound as this layout.
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout has a merge root, so there is no multi-view binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which the caller reads as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in the table, because SparseArray.get has no default here.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Maps each BR id to its variable name; there are seven entries, including _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.type, "type");
      sKeys.put(BR.proxy, "proxy");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.status, "status");
      sKeys.put(BR.tabSelector, "tabSelector");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // This is the inverse of the tag checks in getDataBinder, so these keys must stay identical
      // to those strings.
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
    }
  }
}
