// Stand-in for the app-update library's dialog button callback (not served on Maven Central).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int action);
}
