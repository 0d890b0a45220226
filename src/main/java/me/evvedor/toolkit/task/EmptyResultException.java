/*
 * Unchecked exception used when a task completes without emitting any result.
 */
package me.evvedor.toolkit.task;

/**
 * 指示一个请求的结果为空
 */
public class EmptyResultException extends RuntimeException {
    public EmptyResultException(String detailMessage) {
        super(detailMessage);
    }
}
