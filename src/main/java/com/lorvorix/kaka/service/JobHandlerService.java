/*
 * On API 21 and above, each start command registers a periodic job that targets this same class.
 * When the job runs, PushService is restarted if it is not running. onStartJob and onStopJob do
 * the same check, and both return false.
 */
package com.lorvorix.kaka.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.service.PushService;

import com.lorvorix.kaka.utils.Common;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobHandlerService extends JobService {

	private JobScheduler mJobScheduler;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mJobScheduler = (JobScheduler) getSystemService( JOB_SCHEDULER_SERVICE );

				ComponentName componentName = new ComponentName( getPackageName(), JobHandlerService.class.getName());
				// The job id is this call's startId; the post-increment changes only the local
				// parameter after use. Starts with different ids register separate jobs.
				JobInfo.Builder builder = new JobInfo.Builder( startId++, componentName );
				// The period is 5000 ms. Newer platform versions enforce their own minimum
				// interval.
				builder.setPeriodic( 5 * 1000 );
				// Combined with the idle requirement, the job runs only while the device is
				// charging and idle.
				builder.setRequiresCharging(true);

				// Persisting across reboot needs the boot-completed permission; otherwise schedule
				// throws, and the catch below absorbs it.
				builder.setPersisted(true);//设备重启之后是否保留

				builder.setRequiresDeviceIdle(true);//是否在设备空闲时执行

				int schedule = mJobScheduler.schedule( builder.build() );

				// schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0).
				if ( schedule <= 0 ) {
					System.out.println("工作失败");
				} else {
					System.out.println("工作成功");
				}
			}

		}catch (Exception e){
			e.printStackTrace();

		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY ;
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		/**
		 * 判断JPush服务是否在运行，如果不在运行就启动
		 */
		if (!Common.isServiceRunning(this,PushService.class.getName())){
			Intent pushService =new Intent(this, PushService.class);
			pushService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(pushService);
		}
		// False tells the scheduler the work finished synchronously.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		/**
		 * 判断JPush服务是否在运行，如果不在运行就启动
		 */
		if (!Common.isServiceRunning(this,PushService.class.getName())){
			Intent pushService =new Intent(this, PushService.class);
			pushService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(pushService);
		}
		// False means the interrupted run is not rescheduled.
		return false;
	}
}
