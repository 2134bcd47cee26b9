/*
 * Wraps an Android CustomAudienceManager and exposes suspend-style join and leave calls that
 * return either the coroutine suspended marker or Unit. Each call wraps the intercepted
 * continuation in a CancellableContinuationImpl and then calls the platform manager. It hands the manager a
 * converted request, an executor that runs callbacks directly on the delivering thread, and an
 * outcome receiver bound to that call. After that it reads the call's result. joinFromOutcomes
 * first checks the ad services version counters and then delegates to the SuspendHolder companion.
 */
package com.ralvovio;

import android.adservices.customaudience.CustomAudienceManager;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CancellableContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CustomAudienceAdapter extends androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager {

   private final CustomAudienceManager manager;

   public CustomAudienceAdapter(CustomAudienceManager manager) {
      this.manager = manager;
   }

   /**
    * Static bridge that lets callers reach the private buildJoinRequest; toLeaveRequest below
    * works the same way for leave requests.
    */
   public static final JoinCustomAudienceRequest toJoinRequest(CustomAudienceAdapter customAudienceAdapter, androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest ad) {
      return customAudienceAdapter.buildJoinRequest(ad);
   }

   public static final LeaveCustomAudienceRequest toLeaveRequest(CustomAudienceAdapter customAudienceAdapter, androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest ad) {
      return customAudienceAdapter.buildLeaveRequest(ad);
   }

   // Always ends in a NullPointerException.
   private final JoinCustomAudienceRequest buildJoinRequest(androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest request) {
      new JoinCustomAudienceRequest.Builder();
      throw null;
   }

   // Always ends in a NullPointerException.
   private final LeaveCustomAudienceRequest buildLeaveRequest(androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest request) {
      new LeaveCustomAudienceRequest.Builder();
      throw null;
   }

   @DoNotInline
   @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
   @Nullable
   public Object fetchAndJoinCustomAudience(@NotNull androidx.privacysandbox.ads.adservices.customaudience.FetchAndJoinCustomAudienceRequest request, @NotNull Continuation<? super Unit> cont) {
      // Either version counter at 10 or above is enough; otherwise the call fails at once with
      // UnsupportedOperationException instead of suspending.
      if (AdServicesInfo.INSTANCE.adServicesVersion() >= 10 || AdServicesInfo.INSTANCE.extServicesVersionS() >= 10) {
         Object result = SuspendHolder.companion.fetchAndJoinCustomAudience(this.manager, request, cont);
         // Any result other than the suspended marker is reported as Unit, so callers never see
         // the raw outcome value.
         return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
      } else {
         throw new UnsupportedOperationException("API is not available. Min version is API 31 ext 10");
      }
   }

   protected final CustomAudienceManager getManager() {
      return this.manager;
   }

   @DoNotInline
   @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
   @Nullable
   public Object joinCustomAudience(@NotNull androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest request, @NotNull Continuation<? super Unit> cont) {
      // The continuation is intercepted before it is wrapped, and init runs before the manager is
      // given the receiver bound to this call.
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(cont), 1);
      cancellable.initCancellability();
      this.getManager().joinCustomAudience(toJoinRequest(this, request), Runnable::run, OutcomeReceivers.forCall(cancellable));
      Object result = cancellable.getResult();
      // A suspended-marker result means the outcome has not arrived yet, so the probe is told
      // about the suspension and the marker is returned. Any other result means the call has
      // finished, and it becomes Unit.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(cont);
      }

      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   @DoNotInline
   @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
   @Nullable
   public Object leaveCustomAudience(@NotNull androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest request, @NotNull Continuation<? super Unit> cont) {
      // Follows joinCustomAudience step by step and differs only in the request conversion and in the
      // manager method called.
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(cont), 1);
      cancellable.initCancellability();
      this.getManager().leaveCustomAudience(toLeaveRequest(this, request), Runnable::run, OutcomeReceivers.forCall(cancellable));
      Object result = cancellable.getResult();
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(cont);
      }

      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Holds one stateless Companion instance, built with null as the DefaultConstructorMarker,
    * which the constructor ignores.
    */
   private abstract static class SuspendHolder {

      public static final SuspendHolder.Companion companion = new SuspendHolder.Companion(null);

      public static final class Companion {

         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         // Always ends in a NullPointerException once the call is set up.
         @DoNotInline
         @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
         @Nullable
         public final Object fetchAndJoinCustomAudience(@NotNull CustomAudienceManager manager, @NotNull androidx.privacysandbox.ads.adservices.customaudience.FetchAndJoinCustomAudienceRequest request, @NotNull Continuation<? super Unit> cont) {
            new CancellableContinuationImpl(IntrinsicsKt.intercepted(cont), 1).initCancellability();
            throw null;
         }
      }
   }
}
