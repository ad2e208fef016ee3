/*
 * Supplies CommonBookListActivity with a title and with pages of books for one topic. Both come
 * from the launching intent's theme_title and theme_id extras.
 */
package com.ixneren.reader.ui;

import android.content.Intent;

import java.util.List;

import unnamed.ApiException;
import unnamed.BookRepository;

public class ThemeListActivity extends CommonBookListActivity
{

    @Override
    protected String getTitleText()
    {
        return getIntent().getStringExtra("theme_title");
    }

    @Override
    public List loadBooks(int page, int pageSize) throws ApiException
    {
        Intent intent = getIntent();
        String topicId = intent.getStringExtra("theme_id");
        // A new BookRepository is created for each page load, using the requested page number and
        // page size.
        BookRepository dataLoader = new BookRepository(this);
        return dataLoader.getTopicBooks(topicId, page, pageSize);
    }


}
