// Stand-in for the Mobile Ads SDK's mediation adapter source; the stand-in service has no adapters to ask it for.
package internal;

public final class ServiceCallbacks {
}
