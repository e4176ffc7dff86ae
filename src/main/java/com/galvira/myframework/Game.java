package com.galvira.myframework;

import io.grpc.Attributes$Builder;
import io.grpc.okhttp.internal.OptionalMethod;

/**
 * Exposes the two shared objects returned by getInput and getGraphics.
 */
public interface Game {

	public Attributes$Builder getInput ();

	public OptionalMethod getGraphics ();
}
