/*
 * Sets up the comment screen. The toolbar becomes the action bar with an up arrow, and its
 * navigation click goes to a NavigationClickListener. On first creation a CommentFragment is built
 * from the "news" Parcelable extra and added to fragmentContainer. On every creation the device's
 * ANDROID_ID is passed to CommentListFragment as the user id.
 */
package com.github.alravan.CnbetaReader.activity;

import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.News;

import java.util.Objects;

import unnamed.NavigationClickListener;

public class CommentActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // 设置toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException straight away if no action bar was installed,
        // instead of failing later on the setter.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

        // 仅当saveInstanceState为空时执行
        if (savedInstanceState == null) {
            // 将CommentFragment加入容器
            News news = getIntent().getParcelableExtra("news");
            // This runs only when savedInstanceState is null. After a configuration change the
            // fragment manager restores the existing fragment, so adding it again would stack a
            // second CommentFragment in the container.
            CommentFragment commentFragment = CommentFragment.newInstance(news);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, commentFragment).commit();
        }

        // 获取并设置用户ID
        String userId =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // This sits outside the null check, so it runs on restored creations too. The user id is
        // set through a static setter, not kept in saved state.
        CommentListFragment.setUserId(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
