package com.jalmedex.capestudio.common.task;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TaskFileTypeTest {

    @Test
    void namesAndValuesResolveAndUnknownFallsBackToOther() {
        assertSame(TaskFileType.WSDL, TaskFileType.fromString("WSDL"));
        assertSame(TaskFileType.A_J_CLIENT, TaskFileType.fromValue("A_J_CLIENT"));
        assertSame(TaskFileType.OTHER, TaskFileType.fromString("NO_SUCH_TYPE"));
        assertSame(TaskFileType.OTHER, TaskFileType.fromValue(Integer.valueOf(3)));
    }
}
