/*
 * Starts Koin when the application is created and registers the dependency graph: one Room
 * database, its two DAOs, the stats repository and the two view models.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.app.Application
import androidx.room.Room
import app.speedometer.data.StatsRepository
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import pedometer.PedometerViewModel
import speedometer.SpeedometerViewModel

val appModule = module {
    single {
        // One database for the process; allowMainThreadQueries lets the services' inserts and
        // reads run on the main thread.
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "speedometer.db")
            .allowMainThreadQueries()
            .build()
    }
    single { get<AppDatabase>().historyDao() }
    single { get<AppDatabase>().dayRecordDao() }
    single { StatsRepository(get()) }
    viewModel { SpeedometerViewModel() }
    viewModel { PedometerViewModel(get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any service or screen resolves a dependency, since inject and
        // activityViewModel read from this started graph.
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
