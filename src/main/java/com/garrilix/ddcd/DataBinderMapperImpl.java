/*
 * Resolves data binding objects for twelve layouts of this module, turning a layout resource id
 * plus an inflated root view into the matching binding instance. getDataBinder first maps the
 * resource id to a local number 1 to 12 through layoutIds, then checks the root view's tag string
 * before constructing the binding. getLayoutId runs the reverse direction, from tag string to
 * resource id. convertBrIdToString reads variable names from a fixed table, and
 * collectDependencies lists the mappers of other modules so their layouts resolve too. Both lookup
 * tables live in nested holder classes that are initialised only when first read.
 */
package com.garrilix.ddcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcd.databinding.FragmentLogOutBindingImpl;
import com.garrilix.ddcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.ddcd.databinding.ItemSelectVideoListBindingImpl;
import com.garrilix.ddcd.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentLocalVideoPreviewBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentLocalVideoSelectBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentSoundBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentSoundTypeListBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.ddcd.databinding.ToolFragmentVideoListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a local case number 1 to 12; a missing key reads back as 0,
   * which getDataBinder treats as a layout it does not handle.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    // The order of puts does not matter, but each resource id must map to a distinct number,
    // because the switch in getDataBinder picks the binding class by that number.
    layoutIds.put(R.layout.fragment_log_out, 1);
    layoutIds.put(R.layout.fragment_tool_charge_anim, 2);
    layoutIds.put(R.layout.item_select_video_list, 3);
    layoutIds.put(R.layout.tool_about_us_fragment, 4);
    layoutIds.put(R.layout.tool_fragment_local_video_preview, 5);
    layoutIds.put(R.layout.tool_fragment_local_video_select, 6);
    layoutIds.put(R.layout.tool_fragment_main, 7);
    layoutIds.put(R.layout.tool_fragment_sound, 8);
    layoutIds.put(R.layout.tool_fragment_sound_type_list, 9);
    layoutIds.put(R.layout.tool_fragment_user, 10);
    layoutIds.put(R.layout.tool_fragment_video_detail, 11);
    layoutIds.put(R.layout.tool_fragment_video_list, 12);
  }

  /**
   * Returns eight mapper instances from dependent modules; the ArrayList capacity of 8 matches the
   * number of add calls, so the list never resizes.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tool_fragment_main yields 7, while an unknown layout yields 0 and
    // falls through to return null without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag carries the layout name and variant suffix, so a root without a tag cannot be
      // matched and fails with an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only its exact tag ending in _0; any other tag, such as one from a
          // different layout, throws IllegalArgumentException that reports the received value.
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_select_video_list_0".equals(tag)) {
            return new ItemSelectVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_video_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/tool_fragment_local_video_preview_0".equals(tag)) {
            return new ToolFragmentLocalVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_preview is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/tool_fragment_local_video_select_0".equals(tag)) {
            return new ToolFragmentLocalVideoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_select is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/tool_fragment_main_0".equals(tag)) {
            return new ToolFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/tool_fragment_sound_0".equals(tag)) {
            return new ToolFragmentSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/tool_fragment_sound_type_list_0".equals(tag)) {
            return new ToolFragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, because every case above either returns
    // or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null, and only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases exist here, so a known layout id with a tagged first view still ends in null; an
      // untagged first view throws before that.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: for example, "layout/tool_fragment_main_0" returns
   * R.layout.tool_fragment_main, while a null or unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads the name for a variable id from InnerBrLookup, so 15 gives "vm"; ids outside 0 to 16
   * return null, because SparseArray.get defaults to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so the seventeen-entry name table is built only on the first convertBrIdToString
   * call; its keys run from 0 to 16 without gaps.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "mResource");
      sKeys.put(10, "mWithdrawWay");
      sKeys.put(11, "resource");
      sKeys.put(12, "seeVideo");
      sKeys.put(13, "type");
      sKeys.put(14, "userRankBean");
      sKeys.put(15, "vm");
      sKeys.put(16, "withdrawWay");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; its twelve keys are the same tag
   * strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/item_select_video_list_0", R.layout.item_select_video_list);
      sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fragment_local_video_preview_0", R.layout.tool_fragment_local_video_preview);
      sKeys.put("layout/tool_fragment_local_video_select_0", R.layout.tool_fragment_local_video_select);
      sKeys.put("layout/tool_fragment_main_0", R.layout.tool_fragment_main);
      sKeys.put("layout/tool_fragment_sound_0", R.layout.tool_fragment_sound);
      sKeys.put("layout/tool_fragment_sound_type_list_0", R.layout.tool_fragment_sound_type_list);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
    }
  }
}
