/*
 * Bounded FIFO queue of up to 1024 messages, used here for InvokeMessage and UnRefMessage objects.
 * ArrayBlockingQueue is thread-safe, so producers and the consumer may run on different threads.
 * Once 1024 messages are waiting, each further message is lost until something is consumed.
 */
package com.dc.angry.cross.platform.interaction;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * <p>
 * 生产者发送了消息后，将立刻返回，不会阻塞；消息队列满时消息会被丢弃
 */
public class Broker {


    private static final int MAX_SIZE = 1024;

    private ArrayBlockingQueue<Object> messageQueue;

    public Broker() {
        messageQueue = new ArrayBlockingQueue<>(MAX_SIZE);
    }

    /**
     * 放入一个消息
     */
    public void produce(Object args) {
        // The boolean result of offer, false when the queue is full, is ignored, so a dropped
        // message gives no sign.
        messageQueue.offer(args);
    }

    /**
     * 消费一个消息
     * 如果没有消息，会直接返回
     */
    public Object consume() {
        // poll returns null when the queue is empty, so callers must check for null.
        return messageQueue.poll();
    }

    /**
     * 清除消费列表里面的 消息
     */
    public void clean() {
        messageQueue.clear();
    }

    /**
     * Request to call funcName on the object with this ref, using serialized arguments.
     * messageType 1 tells it apart from UnRefMessage.
     */
    public static class InvokeMessage {

        private long ref;
        private String funcName;
        private String[] params;
        private int messageType;

        public InvokeMessage(long ref, String funcName, String[] params) {
            this.messageType = 1;
            this.ref = ref;
            this.funcName = funcName;
            this.params = params;
        }

        public String getFuncName() {
            return funcName;
        }

        public int getMessageType() {
            return messageType;
        }

        public String[] getParams() {
            return params;
        }

        public long getRef() {
            return ref;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setParams(String[] params) {
            this.params = params;
        }

        public void setRef(long ref) {
            this.ref = ref;
        }
    }

    public static class UnRefMessage {
        private long ref;
        private int messageType;

        public UnRefMessage(long ref) {
            // Type 2 marks a release request for the ref, against 1 for InvokeMessage.
            this.messageType = 2;
            this.ref = ref;
        }

        public int getMessageType() {
            return messageType;
        }

        public long getRef() {
            return ref;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setRef(long ref) {
            this.ref = ref;
        }
    }
}
