// Stand-in for the JPTabBar library's BadgeDismissListener: only the members this app calls. Written for this project.
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
