/*
 * Article screen: it sets up a toolbar whose up arrow closes the activity. On first creation it
 * adds a detail fragment built from the intent's news parcel and its isGoToComment flag.
 */
package com.github.alravan.CnbetaReader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.fragments.NewsDetailFragment;

import java.util.Objects;

import unnamed.NavigationClickListener;

/**
 * 文章页：toolbar带返回箭头，承载intent中news对应的NewsDetailFragment
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // This explicit listener takes over the up click. NavigationClickListener with id 0 calls
        // finish on this activity.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

        // 仅首次创建时加入NewsDetailFragment，重建时由FragmentManager恢复
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing isGoToComment extra defaults to false, so the article opens without
            // jumping to its comments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, NewsDetailFragment.newInstance(
                            intent.getParcelableExtra("news"), intent.getBooleanExtra("isGoToComment", false)))
                    .commit();
        }
    }
}
