/*
 * Holds a current page and a page size as public mutable fields set by the constructor.
 */
package com.dradevel.heigu.bean;

public class Pagination {

    public int currentPage;
    public int pageSize;

    public Pagination(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
