/*
 * Turns this app's eleven bound layouts into binding objects, and turns root tags and BR ids into
 * layout ids and names. getDataBinder first maps the R.layout id to a local id from 1 to 11. An
 * unknown id gives 0, and the method returns null so another mapper in the merged chain can
 * answer. For a known id, the root view's tag must equal that layout's "layout/NAME_0" string, or
 * the method throws. getLayoutId and convertBrIdToString read static tables that are built once
 * when their classes load and are only read after that.
 */
package com.braromex.baseandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.databinding.ActivityMainBindingImpl;
import com.braromex.baseandroid.databinding.ActivityPremiumBindingImpl;
import com.braromex.baseandroid.databinding.ActivityQrBindingImpl;
import com.braromex.baseandroid.databinding.ActivityTrialBindingImpl;
import com.braromex.baseandroid.databinding.FragmentDownloadBindingImpl;
import com.braromex.baseandroid.databinding.FragmentGuideBindingImpl;
import com.braromex.baseandroid.databinding.FragmentHomeBindingImpl;
import com.braromex.baseandroid.databinding.FragmentUserBindingImpl;
import com.braromex.baseandroid.databinding.ItemDownloadBindingImpl;
import com.braromex.baseandroid.databinding.ItemPremiumBindingImpl;
import com.braromex.baseandroid.databinding.LayoutWebSupportBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's bound layouts to their binding classes. A layout is accepted only when its root
 * view still carries the "layout/NAME_0" tag that the layout file gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPREMIUM = 2;

  private static final int LAYOUT_ACTIVITYQR = 3;

  private static final int LAYOUT_ACTIVITYTRIAL = 4;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 5;

  private static final int LAYOUT_FRAGMENTGUIDE = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTUSER = 8;

  private static final int LAYOUT_ITEMDOWNLOAD = 9;

  private static final int LAYOUT_ITEMPREMIUM = 10;

  /**
   * The ids run from 1 to 11 with no gaps. A new layout needs a new id, a put in the static block,
   * a case in getDataBinder and an entry in InnerLayoutIdLookup. The initial sizes of the tables
   * are only capacity hints.
   */
  private static final int LAYOUT_LAYOUTWEBSUPPORT = 11;

  // Maps an R.layout id to the local ids above. Any layout not listed gets 0 and is left to the
  // other mappers.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each entry is keyed by resource id, for example R.layout.activity_qr maps to 3, which
    // selects the ActivityQrBindingImpl case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.activity_qr, LAYOUT_ACTIVITYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.activity_trial, LAYOUT_ACTIVITYTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.item_premium, LAYOUT_ITEMPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braromex.baseandroid.R.layout.layout_web_support, LAYOUT_LAYOUTWEBSUPPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 7. A layout id from another module is not in the
    // table and gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this app's layouts, so views handled by other mappers are never
      // checked here.
      final Object tag = view.getTag();
      // A bound layout whose root has lost its tag cannot be matched to a binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks the tag with String.equals on the literal, so a tag that is not that
      // exact String fails. For example, with the fragment_home id, the tag
      // "layout/fragment_home_0" builds FragmentHomeBindingImpl, while "layout/fragment_user_0"
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message includes the tag as received, which shows which layout the root view
          // actually came from.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQR: {
          if ("layout/activity_qr_0".equals(tag)) {
            return new ActivityQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIAL: {
          if ("layout/activity_trial_0".equals(tag)) {
            return new ActivityTrialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREMIUM: {
          if ("layout/item_premium_0".equals(tag)) {
            return new ItemPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBSUPPORT: {
          if ("layout/layout_web_support_0".equals(tag)) {
            return new LayoutWebSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_web_support is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for ids that are not in the table, because every case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only merge layouts inflate to several root views, and this app has none.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer, 0, as an unknown tag. Callers read 0 as "this mapper has no
    // such layout".
    if (tag == null) {
      return 0;
    }
    // The null check avoids unboxing a missing entry. For example, "layout/item_download_0"
    // returns R.layout.item_download, and "layout/other_0" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 4, or any id above 8, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The binding adapters library ships its own mapper, which MergedDataBinderMapper adds too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is created on every call. The list holds only this one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The BR names are kept in a nested holder class, so the array is filled only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    // The names of the ids in BR. Id 4 is not used.
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Each key is the same number as the matching constant in BR, for example 5 maps to "item".
      // The names must change whenever BR changes.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "guideListener");
      sKeys.put(3, "homeListener");
      sKeys.put(5, "item");
      sKeys.put(6, "listener");
      sKeys.put(7, "scanListener");
      sKeys.put(8, "userListener");
    }
  }

  /**
   * Like InnerBrLookup, this map is filled on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    // The root tag of each bound layout, as the layout files carry it.
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each key has to match, letter for letter, the tag string that getDataBinder checks for the
      // same layout. Otherwise getLayoutId would find a layout whose root view getDataBinder then
      // rejects.
      sKeys.put("layout/activity_main_0", com.braromex.baseandroid.R.layout.activity_main);
      sKeys.put("layout/activity_premium_0", com.braromex.baseandroid.R.layout.activity_premium);
      sKeys.put("layout/activity_qr_0", com.braromex.baseandroid.R.layout.activity_qr);
      sKeys.put("layout/activity_trial_0", com.braromex.baseandroid.R.layout.activity_trial);
      sKeys.put("layout/fragment_download_0", com.braromex.baseandroid.R.layout.fragment_download);
      sKeys.put("layout/fragment_guide_0", com.braromex.baseandroid.R.layout.fragment_guide);
      sKeys.put("layout/fragment_home_0", com.braromex.baseandroid.R.layout.fragment_home);
      sKeys.put("layout/fragment_user_0", com.braromex.baseandroid.R.layout.fragment_user);
      sKeys.put("layout/item_download_0", com.braromex.baseandroid.R.layout.item_download);
      sKeys.put("layout/item_premium_0", com.braromex.baseandroid.R.layout.item_premium);
      sKeys.put("layout/layout_web_support_0", com.braromex.baseandroid.R.layout.layout_web_support);
    }
  }
}
