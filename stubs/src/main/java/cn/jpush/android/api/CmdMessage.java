// Stand-in for JPush's CmdMessage (not served by any registry): the result of an SDK command.
package cn.jpush.android.api;

/**
 * The result of an SDK command. This stand-in runs no commands, so none is ever delivered.
 */
public class CmdMessage {
}
