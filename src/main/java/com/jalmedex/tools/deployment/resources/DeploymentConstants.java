package com.jalmedex.tools.deployment.resources;

/**
 * Marker of the deployment tool's classes; it declares no constants of its own.
 */
public interface DeploymentConstants {
}
