package me.evvedor.toolkit.task;

/**
 * Returning false rejects the result, and TaskFragment turns it into a TaskDeliverException.
 */
public interface Filter<T> {
    /**
     * 是否过滤.
     *
     * @param result the data that may be filtered
     * @return true if the task is not filtered
     */
    boolean filter(T result);
}
