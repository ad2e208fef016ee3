package com.ixneren.reader.ui;

import java.util.List;

import unnamed.ApiException;
import unnamed.BookRepository;

/**
 * Book list for one category. The category_title and category_id intent extras give its title
 * and its books.
 */
public class CategoryListActivity extends CommonBookListActivity
{

    @Override
    protected String getTitleText()
    {
        // Null when the extra is absent.
        return getIntent().getStringExtra("category_title");
    }

    @Override
    public List loadBooks(int page, int pageSize) throws ApiException
    {
        String categoryId = getIntent().getStringExtra("category_id");
        // A new repository for each page load. The page and pageSize arguments are passed through
        // unchanged.
        return new BookRepository(this).getClassificationBooks(categoryId, page, pageSize);
    }
}
