package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.BannerItem;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.MessageClickListener;

/**
 * One page of the notification flipper. A click is handled by a MessageClickListener built with
 * this view.
 */
public class NotificationViewFlipper$NotificationMessageView
extends LinearLayout
{
    private ImageView imageView;
    private BannerItem message;

    public NotificationViewFlipper$NotificationMessageView(Context paramContext)
    {
        super(paramContext);
        init();
    }

    public NotificationViewFlipper$NotificationMessageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        init();
    }

    /**
     * Static accessors let helpers that are given this view read its fields.
     */
    public static BannerItem getMessage(NotificationViewFlipper$NotificationMessageView view)
    {
        return view.message;
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.notification_messageview_layout, this);
        this.imageView = (ImageView)findViewById(R.id.id_imagview);
        setOnClickListener(new MessageClickListener(this));
    }

    public static ImageView getImageView(NotificationViewFlipper$NotificationMessageView view)
    {
        return view.imageView;
    }

    public void setMessage(BannerItem paramBannerItem)
    {
        this.message = paramBannerItem;
        // paramBannerItem must be non-null. A null bitmap leaves the image view unchanged, and the
        // notification_img_default resource is handed to the loader.
        Bitmap localBitmap = ImageLoader.loadBitmap(this.message.id, getContext(), paramBannerItem.imageUrl, new ImageLoadCallback(this), R.drawable.notification_img_default);
        if (localBitmap != null)
            this.imageView.setImageBitmap(localBitmap);
    }
}
