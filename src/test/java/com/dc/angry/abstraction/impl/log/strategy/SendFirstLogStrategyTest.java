/*
 * Tests the send-first log strategy against a stub log machine that answers each send from a queue
 * of codes and records the messages it writes locally. A send answered with code 0 keeps the log
 * from being written; a refused code or a failed send has it written instead. A second case caps
 * sends with a limit and checks that a crash-type log is written without any send. Each handle is
 * awaited with an empty callback, and the checks read the machine's counters right afterwards.
 */
package com.dc.angry.abstraction.impl.log.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.abs.log.AbsLogMachine;
import com.dc.angry.api.bean.log.InteractionLogInfo;
import com.dc.angry.api.bean.service.crash.CrashRespondData;
import com.dc.angry.api.interfaces.log.ILogMachineStrategy;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendFirstLogStrategyTest {

    /** A log machine whose sends answer the given codes in turn (null: the send fails), and that keeps the messages of what it dumps. */
    private static class Machine extends AbsLogMachine<InteractionLogInfo> {
        /**
         * Returned by logType; a type_crash log is written without a send, while type_interaction
         * logs are sent first.
         */
        final String type;
        final LinkedList<Integer> codes = new LinkedList<>();
        /**
         * Counts every send call, whatever its answer.
         */
        int sent;
        final List<String> dumped = new ArrayList<>();

        Machine(String type, Integer... codes) {
            this.type = type;
            this.codes.addAll(Arrays.asList(codes));
        }

        @Override
        public String logType() {
            return type;
        }

        @Override
        public JSONObject extArgs() {
            return new JSONObject();
        }

        @Override
        public ILogMachineStrategy<InteractionLogInfo> initStrategy() {
            // The default strategy; the limit test swaps in one built with a limit through
            // changeLogStrategy.
            return new SendFirstLogStrategy<>(this);
        }

        @Override
        public ITask<CrashRespondData> send(String file, Object... data) {
            sent++;
            // poll gives null both for a null code in the list and once the list is used up, so in
            // either case the send fails.
            Integer code = codes.poll();
            if (code == null) {
                return Tasker.error(new IllegalStateException("unreachable"));
            }
            CrashRespondData answer = new CrashRespondData();
            answer.setCode(code);
            return Tasker.success(answer);
        }

        @Override
        public void write(String data) {
            // Written logs arrive as JSON text; only their message field is kept, in the order
            // they were written.
            dumped.add(JSON.parseObject(data).getString("message"));
        }
    }

    private static InteractionLogInfo log(String message) {
        InteractionLogInfo info = new InteractionLogInfo();
        info.message = message;
        return info;
    }

    /** What the server refuses or can't be sent is dumped; what it takes is not. */
    @Test
    public void aLogThatIsNotTakenIsDumped() {
        // Code 0 is taken, 5 is refused and null fails the send, one per log in the loop below.
        Machine machine = new Machine("type_interaction", 0, 5, null);
        for (String message : List.of("taken", "refused", "unsent")) {
            // The checks right after the loop rely on each handle being done by the time await
            // returns.
            machine.getStrategy().handle(log(message)).await(unit -> { });
        }
        assertEquals(3, machine.sent);
        assertEquals(List.of("refused", "unsent"), machine.dumped);
    }

    /** Past the limit of sends that were taken, and for a crash on the main thread, the log is dumped unsent. */
    @Test
    public void pastTheLimitAndForAMainThreadCrashTheLogIsOnlyDumped() {
        Machine machine = new Machine("type_interaction", 0, 0, 0);
        // With a limit of 1, logs 1 and 2 are sent and taken and log 3 is written without a send,
        // so here sends stop after two taken sends, one more than the limit.
        machine.changeLogStrategy(new SendFirstLogStrategy<>(machine, 1));
        for (String message : List.of("1", "2", "3")) {
            machine.getStrategy().handle(log(message)).await(unit -> { });
        }
        assertEquals(2, machine.sent);
        assertEquals(List.of("3"), machine.dumped);

        Machine crash = new Machine("type_crash", 0);
        // A type_crash log under the default strategy is written and never sent.
        crash.getStrategy().handle(log("crash")).await(unit -> { });
        assertEquals(0, crash.sent);
        assertEquals(List.of("crash"), crash.dumped);
    }
}
