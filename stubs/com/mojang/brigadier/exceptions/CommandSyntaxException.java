// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // The input is dropped here, while Brigadier's exception keeps it for getInput.
        super(message.getString(), null, false, false);
        this.message = message;
        this.cursor = cursor;
    }

    public Message getRawMessage() {
        return message;
    }

    public int getCursor() {
        return cursor;
    }
}
