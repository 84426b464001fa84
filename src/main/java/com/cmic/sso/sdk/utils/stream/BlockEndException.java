package com.cmic.sso.sdk.utils.stream;

import java.io.IOException;

/**
 * 读到数据块结尾时抛出
 */
public class BlockEndException extends IOException {
}
