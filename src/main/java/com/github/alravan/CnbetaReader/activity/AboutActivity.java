/*
 * About screen: it installs the toolbar as the action bar with an up arrow, and puts the build's
 * version name into the version text.
 */
package com.github.alravan.CnbetaReader.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.alravan.CnbetaReader.BuildConfig;
import com.github.alravan.CnbetaReader.R;

import java.util.Objects;

/**
 * 关于页：带返回箭头的toolbar，显示应用名和BuildConfig中的版本号
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar(findViewById(R.id.toolbar));
        // This must come after setSupportActionBar, because before that the action bar can be null
        // and requireNonNull would throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView txtVersion = findViewById(R.id.txtVersion);
        txtVersion.setText("版本 " + BuildConfig.VERSION_NAME);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // 返回箭头关闭本页，回到新闻列表
        finish();
        return true;
    }
}
