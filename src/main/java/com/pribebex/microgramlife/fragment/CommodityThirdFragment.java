package com.pribebex.microgramlife.fragment;

import android.support.v4.app.Fragment;

/**
 * 商品分类的fragment
 * Class: CommodityThirdFragment
 */
public class CommodityThirdFragment extends Fragment {
}
