/*
 * Unchecked exception used when a filter rejects a task result, so nothing is delivered.
 */
package me.evvedor.toolkit.task;

public class TaskDeliverException extends RuntimeException {
    public TaskDeliverException(String detailMessage) {
        super(detailMessage);
    }
}
