package com.vp.selritia.model;

import java.io.Serializable;

/**
 * What the client already holds, as the server told it in its last reply; sent back with each request.
 */
public class TWKSelriTiaClientRefreshHash implements Serializable {
}
