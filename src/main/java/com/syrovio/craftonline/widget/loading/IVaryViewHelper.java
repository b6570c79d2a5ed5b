package com.syrovio.craftonline.widget.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {


    /**
     * 恢复原始View
     */
    void restoreView();


    /**
     * 显示指定View
     *
     * @param view
     */
    void showLayout(View view);


    /**
     * inflate一个View
     *
     * @param layoutResource
     * @return
     */
    View inflate(int layoutResource);


    Context getContext();


    /**
     * 获取当前View
     *
     * @return
     */
    View getCurrentLayout();


    /**
     * 获取要变化的View
     *
     * @return
     */
    View getView();

}
