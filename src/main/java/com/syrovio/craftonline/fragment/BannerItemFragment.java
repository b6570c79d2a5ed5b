/*
 * One banner page. The image URL and notice are set before display. The first onCreateView loads
 * the image and wires a click that opens the exhibition detail screen for that notice with the
 * current token, its id and its title.
 */
package com.syrovio.craftonline.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.ExhibitionDetailActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.Notice;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页轮播的一页：显示图片，点击打开对应的展讯详情
 */
public class BannerItemFragment extends BaseFragment {
    private String mImageUrl;
    private Notice mNotice;

    /**
     * The image is loaded only on first inflation, so a URL set after that is not shown.
     */
    public void setmImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setNotice(Notice notice) {
        mNotice = notice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, which inflates this resource.
        setResource(R.layout.fragment_banner_item);
        if (getLayout() == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            SimpleDraweeView image = (SimpleDraweeView) getLayout().findViewById(R.id.banner_image);
            // A null URL leaves the view empty.
            if (mImageUrl != null) {
                image.setImageURI(Uri.parse(mImageUrl));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no notice set, a tap does nothing.
                    if (mNotice != null) {
                        // mToken is read at tap time, so it reflects the most recent refresh in
                        // onResume.
                        BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), ExhibitionDetailActivity.class,
                                new BaseBottomPageWithVideoActivity.DetailParams(mToken, mNotice.getID(), mNotice.getTitle()));
                    }
                }
            });
        }
        return getLayout();
    }
}
