/*
 * Launch screen: it installs the toolbar, hosts the news list fragment in the container, and
 * prunes old cache files when the activity is destroyed.
 */
package com.github.alravan.CnbetaReader.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.utils.FileUtils;

/**
 * 启动页：以toolbar为ActionBar，承载新闻列表
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setSupportActionBar(findViewById(R.id.toolbar));

        // 仅首次创建时加入NewsFragment，重建时由FragmentManager恢复
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, NewsFragment.newInstance()).commit();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The pruning below then runs on every destroy, including the
        // recreations caused by configuration changes, because nothing here checks isFinishing.
        super.onDestroy();
        // 清理7天前的缓存文件
        FileUtils.clearCacheFolder(getCacheDir(), 7);
    }
}
