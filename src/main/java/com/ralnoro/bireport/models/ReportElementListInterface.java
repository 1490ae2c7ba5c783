package com.ralnoro.bireport.models;

/*
 * Binds the ReportElementInterface to a List-style interface using Generics.
 *
 */
public interface ReportElementListInterface<T> extends ReportElementInterface
{
    /**
     * The index range and its out-of-range behaviour are left to implementations.
     */
    T get(int index);
    void add(T reportElement);
    int size();
    boolean contains(T reportElement);
}
