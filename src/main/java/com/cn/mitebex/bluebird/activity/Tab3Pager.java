package com.cn.mitebex.bluebird.activity;

import android.support.v4.app.Fragment;

/**
 * Third main tab; MainActivity declares a field of this type but shows only two tabs.
 */
public class Tab3Pager extends Fragment {
}
