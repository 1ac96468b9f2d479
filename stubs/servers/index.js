// The replacement servers: one process on one port (ALBEREN_PORT, default 8640, loopback only) serving every host
// the app names, each host's paths kept under the one base (the app's `alberen.server` setting points at it).
// One module per host; ./test and ./start start this (stubs/servers/up.sh). State is in memory (db.js, seed.json).
require('reflect-metadata');
const express = require('express');

const app = express();
app.use(express.json({ limit: '20mb' }));
app.use((req, res, next) => { console.log(req.method, req.path); next(); });
for (const host of ['identity', 'merchants', 'chain', 'as4', 'contacts', 'walletdata', 'citnow', 'logs']) app.use(require(`./${host}`));
app.get('/health', (req, res) => res.json({ ok: true }));
app.use((req, res) => res.status(404).json({ ok: false, error: `no route ${req.method} ${req.path}` }));
app.use((err, req, res, next) => res.status(err.status || 500).json({ ok: false, error: err.message }));

const port = Number(process.env.ALBEREN_PORT || 8640);
const server = app.listen(port, '127.0.0.1', () => console.log(`alberen servers listening on http://127.0.0.1:${port}`))
  .on('error', (e) => { console.error(e.message); process.exit(1); });
require('./citnow').attach(server); // CITNOW's Socket.IO on the same port
