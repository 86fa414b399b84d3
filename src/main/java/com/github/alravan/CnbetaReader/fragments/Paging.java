/*
 * Tracks a 1-based page number and a fixed page size for paged requests.
 */
package com.github.alravan.CnbetaReader.fragments;

public class Paging {

    public final int pageSize;

    public int currentPage;

    public static final int DEFAULT_PER_PAGE = 20;

    public Paging(int pageSize) {
        currentPage = 1;
        this.pageSize = pageSize;
    }

    public int firstPage() {
        currentPage = 1;
        return currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return pageSize;
    }

    /**
     * Returns the page before advancing: from page 1 it returns 1 and leaves currentPage at 2.
     */
    public int nextPage() {
        return currentPage++;
    }

    /**
     * Never goes below page 1; at page 1 it returns 1 unchanged.
     */
    public int prevPage() {
        if (currentPage > 1) {
            currentPage--;
        }
        return currentPage;
    }
}
